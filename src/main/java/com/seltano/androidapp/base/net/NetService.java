/*
 * Declares the Retrofit client interface for the app's backend: version checks, login and account,
 * project selection, home content, the exam question bank under the exam-api prefix, profile and
 * address, notices and messages, orders, payment and agreements, live and recorded courses,
 * listening history, study materials and course comments. Retrofit turns each abstract method into
 * an HTTP request, joining the relative path with the base URL set on the Retrofit instance. All
 * but two methods return an RxJava 2 Observable, so that instance needs an RxJava 2 call adapter,
 * and a request is sent only once something subscribes. The two that return Call are sent only on
 * execute() or enqueue(). Most methods take a ready-built RequestBody, so the caller encodes the
 * body, and a converter on the Retrofit instance parses each response into the declared bean.
 */
package com.seltano.androidapp.base.net;

import com.seltano.androidapp.course.bean.AdBean;
import com.seltano.androidapp.course.bean.ChapterNewBean;
import com.seltano.androidapp.course.bean.CourseHistoryBean;
import com.seltano.androidapp.course.bean.CourseTeacherListBean;
import com.seltano.androidapp.course.bean.JuHePayNormalBean;
import com.seltano.androidapp.course.bean.LiveDetailsBean;
import com.seltano.androidapp.course.bean.OpenChapterBean;
import com.seltano.androidapp.course.bean.OpenDetailsBean;
import com.seltano.androidapp.course.bean.OrderBookBean;
import com.seltano.androidapp.course.bean.OrderPeopleInfoBean;
import com.seltano.androidapp.course.bean.PlayerAuthBean;
import com.seltano.androidapp.course.bean.QaDetailsBean;
import com.seltano.androidapp.course.bean.QaListBean;
import com.seltano.androidapp.course.bean.ScreenBean;
import com.seltano.androidapp.course.bean.SubmitOrderBean;
import com.seltano.androidapp.course.bean.SystemDetailBean;
import com.seltano.androidapp.course.bean.SystemListBean;
import com.seltano.androidapp.course.bean.TeacherScoreStateBean;
import com.seltano.androidapp.course.bean.VideoStateBean;
import com.seltano.androidapp.course.bean.ViewPdfBean;
import com.seltano.androidapp.course.bean.WatchKjListBean;
import com.seltano.androidapp.home.bean.AdListBean;
import com.seltano.androidapp.home.bean.ChooseProjectBean;
import com.seltano.androidapp.home.bean.ClassesExistBean;
import com.seltano.androidapp.home.bean.HomeListBean;
import com.seltano.androidapp.home.bean.LatelyLiveListBean;
import com.seltano.androidapp.home.bean.LoginMsgBean;
import com.seltano.androidapp.home.bean.MainBean;
import com.seltano.androidapp.home.bean.MainListBean;
import com.seltano.androidapp.home.bean.MsgNoReadBean;
import com.seltano.androidapp.home.bean.OpenListBean;
import com.seltano.androidapp.home.bean.OpenTypeBean;
import com.seltano.androidapp.home.bean.PhoneCodeBean;
import com.seltano.androidapp.home.bean.PlayerLatestBean;
import com.seltano.androidapp.home.bean.SelectedProjectBean;
import com.seltano.androidapp.home.bean.TodayLiveHomeBean;
import com.seltano.androidapp.home.bean.TuiFeiBean;
import com.seltano.androidapp.home.bean.UpdateBean;
import com.seltano.androidapp.home.model.PhoneMesBean;
import com.seltano.androidapp.my.bean.AboutBean;
import com.seltano.androidapp.my.bean.AddressBean;
import com.seltano.androidapp.my.bean.BindWXCheckBean;
import com.seltano.androidapp.my.bean.CityBean;
import com.seltano.androidapp.my.bean.CouponMyListBean;
import com.seltano.androidapp.my.bean.CourseEndTimeBean;
import com.seltano.androidapp.my.bean.FeedBackTypeBean;
import com.seltano.androidapp.my.bean.HelpCenterBean;
import com.seltano.androidapp.my.bean.HelpDetailsBean;
import com.seltano.androidapp.my.bean.InvoiceListBean;
import com.seltano.androidapp.my.bean.LogisticsDetailsBean;
import com.seltano.androidapp.my.bean.MessageListBean;
import com.seltano.androidapp.my.bean.MyBzrBean;
import com.seltano.androidapp.my.bean.NoticeListBean;
import com.seltano.androidapp.my.bean.NoticyDetialsBean;
import com.seltano.androidapp.my.bean.OrderDetailsBean;
import com.seltano.androidapp.my.bean.OrderListBean;
import com.seltano.androidapp.my.bean.OssBean;
import com.seltano.androidapp.my.bean.ReceiptListBean;
import com.seltano.androidapp.my.bean.ScanEnterBackBean;
import com.seltano.androidapp.my.bean.UserInfoBean;
import com.seltano.androidapp.questionbank.bean.CollectListBean;
import com.seltano.androidapp.questionbank.bean.CurrentBean;
import com.seltano.androidapp.questionbank.bean.DictAllBean;
import com.seltano.androidapp.questionbank.bean.ExamChapterBean;
import com.seltano.androidapp.questionbank.bean.ExamHomeBean;
import com.seltano.androidapp.questionbank.bean.ExamListBean;
import com.seltano.androidapp.questionbank.bean.ExamPreviewBean;
import com.seltano.androidapp.questionbank.bean.InitPaperBean;
import com.seltano.androidapp.questionbank.bean.RecordListBean;
import com.seltano.androidapp.questionbank.bean.TkCountBean;
import com.seltano.androidapp.questionbank.bean.TopicInfoBean;
import com.seltano.androidapp.questionbank.bean.TopicSaveSuccessBean;
import com.seltano.androidapp.questionbank.bean.WrongOrCollectBean;
import com.seltano.androidapp.questionbank.bean.WrongTagBean;
import com.seltano.androidapp.study.bean.ElDataAddressBean;
import com.seltano.androidapp.study.bean.ElDataBean;
import com.seltano.androidapp.study.bean.ElDataTypeBean;
import com.seltano.androidapp.study.bean.GoCourseBean;
import com.seltano.androidapp.study.bean.LiveCourseBean;
import com.seltano.androidapp.study.bean.LiveGroupBean;
import com.seltano.androidapp.study.bean.LocalElSubjectBean;
import com.seltano.androidapp.study.bean.OpenElDataBean;
import com.seltano.androidapp.study.bean.StudyYgListBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit's create() builds the implementation as a proxy, so the signatures here are the whole
 * request definition: changing a path, annotation or return type changes the wire call for every
 * caller.
 */
public interface NetService {
    /**
     * 检查新版本
     */
    @GET("coursera/version/{type}")
    Observable<UpdateBean> appUpdate(@Path("type") String type);

    /**
     * Reads a static JSON file rather than a coursera endpoint, and returns a plain Call, so the
     * caller must execute or enqueue it; no Rx scheduling applies.
     */
    @GET("app/zk-app-config.json")
    Call<TuiFeiBean> getTuiFei();


    //发送验证码
    @POST("coursera/common/user/send/msg")
    Observable<PhoneCodeBean> getPhoneCode(@Body RequestBody body);




    //使用验证码登录
    @POST("coursera/common/user/login/code")
    Observable<LoginMsgBean> loginByCode(@Body RequestBody body);

    //重置密码
    @POST("coursera/common/user/retrieve/pwd")
    Observable<MainBean> pswEdit(@Body RequestBody body);

    /**
     * Password login returns the same LoginMsgBean as code login, refresh and WeChat-phone
     * binding, so callers can handle all four results in one place.
     */
    @POST("coursera/common/user/login/pwd")
    Observable<LoginMsgBean> loginByPsw(@Body RequestBody body);

    /**
     * Every map entry becomes a query parameter on this GET, and values are turned into strings;
     * Retrofit throws rather than sending when a key or value in a QueryMap is null.
     */
    @GET("coursera/common/user/third/android")
    Observable<MainBean> loginByWechat(@QueryMap Map<String, Object> map);

    /**
     * Binds a phone to a third-party login and, unlike loginByWechat above, gets back a
     * LoginMsgBean.
     */
    @POST("coursera/common/user/third/relation")
    Observable<LoginMsgBean> loginByWechatPhone(@Body RequestBody body);

    /**
     * 刷新token
     */
    @GET("coursera/common/user/refresh/token")
    Observable<LoginMsgBean> refreshToken(@QueryMap Map<String, Object> map);

    /**
     * Returns a bean from the home.model package rather than a bean package, unlike its
     * neighbours.
     */
    @POST("coursera/common/user/mobile")
    Observable<PhoneMesBean> getInfoByPhone(@Body RequestBody body);

    /**
     * Carries no parameters of its own, so any user identity has to come from whatever the shared
     * client attaches to every request.
     */
    @GET("coursera/user/cancle")
    Observable<MainBean> cancleUser();

    @GET("coursera/user/login/exit")
    Observable<MainBean> logout();

    /**
     * Both values go in the query string of a GET; a null argument is left out of the URL rather
     * than sent empty.
     */
    @GET("coursera/user/change/phone")
    Observable<MainBean> changePhone(@Query("phone") String phone,
                                         @Query("msg") String msg);

    /**
     * 扫码二维码登录
     */
    @GET("coursera/user/save/qrCode")
    Observable<MainBean> loginScan(@QueryMap Map<String, Object> map);
    @POST("coursera/member/classification/like/list")
    Observable<SelectedProjectBean> getLikeList();
    /**
     * Shares the find/wx path with the GET below: the POST sends a binding request and the GET
     * only checks whether one exists.
     */
    @POST("coursera/user/find/wx")
    Observable<MainBean> getBindWx(@Body RequestBody body);
    @GET("coursera/user/find/wx")
    Observable<BindWXCheckBean> getHasBindWx();

    /**
     * The tree2 classification tree feeds the project picker, while the next two calls read and
     * replace the user's selected list.
     */
    @GET("coursera/common/classification/tree2")
    Observable<ChooseProjectBean> chooseProject();
    @GET("coursera/member/classification/selected/list")
    Observable<SelectedProjectBean> chooseProjectSelected();
    /**
     * Replaces the selected projects, whose list chooseProjectSelected reads.
     */
    @POST("coursera/member/classification/selected/update")
    Observable<MainBean> updateProject(@Body RequestBody body);
    /**
     * Add and delete on the liked list are separate calls; getLikeList above reads it back.
     */
    @POST("coursera/member/classification/like/add")
    Observable<MainBean> addLikeList(@Body RequestBody body);

    @POST("coursera/member/classification/like/delete")
    Observable<MainBean> deleteLikeList(@Body RequestBody body);
    /**
     * 首页首页数据
     */
    @POST("coursera/app/home/data")
    Observable<HomeListBean> getHomeData(@Body RequestBody body);


    /**
     * 首页广告轮播
     */
    @POST("coursera/app/home/advert")
    Observable<AdListBean> getAd(@Body RequestBody body);

    /**
     * 首页广告详情
     */
    @GET("coursera/media/attach/info")
    Observable<AdBean> getAdInfo();


    //添加考试答案
    @POST("exam-api/AnswerRecord/savePaper")
    Observable<TopicSaveSuccessBean> savePaper(@Body RequestBody body);

    // 答案解析
    @POST("exam-api/AnswerRecord/getResolution")
    Observable<TopicInfoBean> examInfoAnalysis(@Body RequestBody body);
    //考试历史记录
    @POST("exam-api/AnswerRecord/list")
    Observable<RecordListBean> answerRecordList(@Body RequestBody body);
    //考试答题结果
    @GET("exam-api/AnswerRecord/answerResult/{id}")
    Observable<TopicSaveSuccessBean> getAnswerResult(@Path("id") String id);
    /**
     * Full question info for an answer record; getWrongInfo below fetches a shorter form into the
     * same TopicInfoBean.
     */
    @POST("exam-api/AnswerRecord/getInfo")
    Observable<TopicInfoBean> examInfo(@Body RequestBody body);
    /**
     * Paper lists here and in the examPaper/{n}/list calls below share ExamListBean, except the
     * two that return ExamChapterBean, so the path alone picks which list the server returns.
     */
    @POST("exam-api/examPaper/listByCourseId")
    Observable<ExamListBean> getListByCourseId(@Body RequestBody body);
    //自测
    @POST("exam-api/examPaper/7/list")
    Observable<ExamListBean> examPaper7(@Body RequestBody body);
    //历年真题
    @POST("exam-api/examPaper/0/list")
    Observable<ExamChapterBean> examPaper0(@Body RequestBody body);
    //模拟测试
    @POST("exam-api/examPaper/4/list")
    Observable<ExamChapterBean> examPaper4(@Body RequestBody body);

    //高频考点
    @POST("exam-api/examPaper/5/list")
    Observable<ExamListBean> examPaper5(@Body RequestBody body);
    //精选习题
    @POST("exam-api/examPaper/6/list")
    Observable<ExamListBean> examPaper6(@Body RequestBody body);
    //易错题
    @POST("exam-api/examPaper/8/list")
    Observable<ExamListBean> examPaper8(@Body RequestBody body);

    //我的错题集
    @POST("exam-api/examPaper/1001/list")
    Observable<ExamListBean> examPaperError(@Body RequestBody body);
//我的收藏
    @POST("exam-api/examPaper/1002/list")
    Observable<ExamListBean> examPaperCollect(@Body RequestBody body);

    //考试预览
    @POST("exam-api/examPaper/detail/{id}")
    Observable<ExamPreviewBean> examPaperDetail(@Path("id") String id);
    //试卷试题ids
    @POST("exam-api/AnswerRecord/initPaper")
    Observable<InitPaperBean> initPaper(@Body RequestBody body);
    /**
     * Question-bank home screen data, built from the request body.
     */
    @POST("exam-api/app/examHome/data")
    Observable<ExamHomeBean> examHome(@Body RequestBody body);
    //章节目录练习-错题
    @POST("exam-api/examPaper/10/list")
    Observable<ExamListBean> examPaper10(@Body RequestBody body);
    //章节目录练习
    @POST("exam-api/examPaper/1/list")
    Observable<ExamListBean> examPaper1(@Body RequestBody body);
    //考场模拟
    @POST("exam-api/examPaper/2/list")
    Observable<ExamListBean> examPaper2(@Body RequestBody body);
    //智能考场
    @POST("exam-api/examPaper/3/list")
    Observable<ExamListBean> examPaper3(@Body RequestBody body);

    //交卷
    @POST("exam-api/AnswerRecord/savePaperRecord")
    Observable<TopicSaveSuccessBean> savePaperProgress(@Body RequestBody body);
    /**
     * Uses the same TopicSaveSuccessBean as the save calls around it, so one parser handles
     * viewing answers and saving progress.
     */
    @POST("exam-api/AnswerRecord/viewAnswer")
    Observable<TopicSaveSuccessBean> savePaperProgressAnswer(@Body RequestBody body);

    //设置答案
    @POST("exam-api/AnswerRecord/saveAnswerRecord")
    Observable<TopicSaveSuccessBean> savePaperWrongProgress(@Body RequestBody body);

    //主观题打分
    @POST("exam-api/AnswerRecord/selfScores")
    Observable<TopicSaveSuccessBean> selfScores(@Body RequestBody body);
    /**
     * Fetches the whole dictionary in one GET with no parameters.
     */
    @GET("coursera/common/dict/all")
    Observable<DictAllBean> getDictAll();
    //答题统计
    @POST("exam-api/answerStats/data")
    Observable<TkCountBean> getTkCount(@Body RequestBody body);

    //获取当前试题id和本页第一条试题id
    @POST("exam-api/examPaper/getPageInfo")
    Observable<CurrentBean> getTkCurrent(@Body RequestBody body);

    //查看回答内容（精简）
    @POST("exam-api/AnswerRecord/getWrongInfo")
    Observable<TopicInfoBean> getWrongInfo(@Body RequestBody body);
// 错题本记录详情
    @POST("exam-api/AnswerQuestionWrongRecord/list")
    Observable<WrongOrCollectBean> answerQuestionWrongRecordList(@Body RequestBody body);

    //答案纠错
    @POST("exam-api/QuestionAmend")
    Observable<MainBean> questionAmend(@Body RequestBody body);
    /**
     * Clears the wrong-question book as a whole; answerQuestionWrongRemove below removes chosen
     * entries instead.
     */
    @POST("exam-api/AnswerQuestionWrongRecord/clear")
    Observable<MainBean> clearWrong(@Body RequestBody body);
    //收藏答案集
    @POST("exam-api/QuestionCollect/clear")
    Observable<MainBean> clearCollect(@Body RequestBody body);

    //错题本移除
    @POST("exam-api/AnswerQuestionWrongRecord/dells")
    Observable<MainBean> answerQuestionWrongRemove(@Body RequestBody body);

//收藏光/取消收藏试题
    @POST("exam-api/QuestionCollect/add")
    Observable<MainBean> collectAddSub(@Body RequestBody body);

    //错题本科目列表
    @POST("exam-api/AnswerQuestionWrongRecord/subjectList")
    Observable<WrongTagBean> getWrongTag(@Body RequestBody body);

    //我的收藏科目列表
    @POST("exam-api/QuestionCollect/subjectList")
    Observable<WrongTagBean> getCollectTag(@Body RequestBody body);

    /**
     * Grouped collection list; wrongRecord below uses the same CollectListBean for the grouped
     * wrong-question list.
     */
    @POST("exam-api/QuestionCollect/list/group")
    Observable<CollectListBean> questionCollectList(@Body RequestBody body);

    /**
     * Flat collection list, parsed into the same WrongOrCollectBean as the wrong-record list so
     * one screen can show either.
     */
    @POST("exam-api/QuestionCollect/list")
    Observable<WrongOrCollectBean> questionList(@Body RequestBody body);

    @POST("exam-api/AnswerQuestionWrongRecord/list/group")
    Observable<CollectListBean> wrongRecord(@Body RequestBody body);
    /**
     * Class-teacher info, read with a GET that carries no parameters.
     */
    @GET("coursera/teacher/bzren")
    Observable<MyBzrBean> getBzrMsg();
    /**
     * Static region file parsed as a top-level JSON array into List<CityBean>; like getTuiFei it
     * is a Call, not an Observable.
     */
    @GET("data/region.json")
    Call<List<CityBean>> getCityAddress();
    //我的优惠券
    @POST("coursera/coupon/my/list")
    Observable<CouponMyListBean> getMyCoupons(@Body RequestBody body);
    //我的地址
    @POST("coursera/address/list")
    Observable<AddressBean> getAddress();
    /**
     * Deletion is a GET with the id as a path segment; Retrofit URL-encodes the id, so a slash
     * inside it would not split the path.
     */
    @GET("coursera/address/delete/{id}")
    Observable<MainBean> delAddress(@Path("id") String id);

    /**
     * Address create and update share one save endpoint; the body decides which.
     */
    @POST("coursera/address/save")
    Observable<MainBean> saveAddress(@Body RequestBody s);

    /**
     * Profile read; savePeopleInfo below writes it back through a body the caller builds.
     */
    @GET("coursera/user/info/detail")
    Observable<UserInfoBean> getPeopleInfo();

    @POST("coursera/user/info/save")
    Observable<MainBean> savePeopleInfo(@Body RequestBody requestBody);

    /**
     * Two placeholders share one segment split by a comma, and the boolean becomes "true" or
     * "false"; for userId "42" and state true the path is
     * coursera/notifiMessage/set/state/42,true.
     */
    @POST("coursera/notifiMessage/set/state/{userId},{state}")
    Observable<MainBean> switchMessage(@Path("userId") String userId,
                                        @Path("state") boolean state);
    //优惠券
    @POST("coursera/coupon/list/by/{id}")
    Observable<CouponMyListBean> getIdCoupons(@Path("id") String id);

    /**
     * About, help list and help detail are plain GETs; only the detail takes an id, passed as a
     * query parameter.
     */
    @GET("coursera/aboutus/info")
    Observable<AboutBean> getAbout();
    @GET("coursera/helper/common/list")
    Observable<HelpCenterBean> getHelpCenter();
    @GET("coursera/helper/common/find")
    Observable<HelpDetailsBean> getHelpDetails(@Query("id") String id);

    /**
     * Feedback save; the types offered come from getFeedBackType below.
     */
    @POST("coursera/feedback/save")
    Observable<MainBean> feedback(@Body RequestBody requestBody);
    /**
     * POST with no body, so Retrofit sends an empty one; getQAType reuses the same
     * FeedBackTypeBean.
     */
    @POST("coursera/feedback/typeList")
    Observable<FeedBackTypeBean> getFeedBackType();

    //讲课视频列表
    @POST("coursera/app/open/video/list")
    Observable<OpenListBean> getOpenList(@Body RequestBody requestBody);

    /**
     * Classification list used to filter the open video list above.
     */
    @GET("coursera/common/classification/course/classify/list")
    Observable<OpenTypeBean> getOpenType();

    /**
     * openPage is a primitive int, so it is always sent in the query, 0 included.
     */
    @GET("coursera/course/video/detail/{id}")
    Observable<OpenDetailsBean> getOpenDetails(@Path("id") String id,
                                               @Query("openPage") int openPage);

    /**
     * Chapter list for the same video id used by getOpenDetails.
     */
    @GET("coursera/course/video/chapter/{id}")
    Observable<OpenChapterBean> getOpenChapter(@Path("id") String id);

    /**
     * Same endpoint as getCourseEndTime below, parsed into a different bean, so one response
     * serves both the video-state and the end-time readers.
     */
    @GET("coursera/course/video/state/{id}")
    Observable<VideoStateBean> getVideoState(@Path("id") String id);

    @GET("coursera/course/video/state/{id}")
    Observable<CourseEndTimeBean> getCourseEndTime(@Path("id") String id);

    /**
     * Notices and messages each have a list, read and detail calls; the list calls page through a
     * POST body while read and detail take a query id.
     */
    @POST("coursera/notifiNotice/list")
    Observable<NoticeListBean> getNoticeList(@Body RequestBody body);

    /**
     * GET with no id: the server decides which messages this affects.
     */
    @GET("coursera/notifiMessage/dell")
    Observable<MainBean> getMessageDel();

    @GET("coursera/notifiNotice/detail")
    Observable<NoticyDetialsBean> getNoticeDetail(@Query("id") String id);

    @GET("coursera/notifiNotice/read")
    Observable<MainBean> getNoticeRead(@Query("id") String id);

    @POST("coursera/notifiMessage/list")
    Observable<MessageListBean> getMessageList(@Body RequestBody body);

    @GET("coursera/notifiMessage/read")
    Observable<MainBean> getMessageRead(@Query("id") String id);

    /**
     * Fetches an OssBean from the oss/sts endpoint with no parameters.
     */
    @GET("coursera/file/oss/sts")
    Observable<OssBean> getOss();
    /**
     * Payment request; its result is parsed into JuHePayNormalBean rather than the shared
     * MainBean.
     */
    @POST("coursera/order/pay/order")
    Observable<JuHePayNormalBean> getPay(@Body RequestBody body);
    /**
     * Bodyless POST, so an empty body is sent; the order id arrives inside the generic MainBean.
     */
    @POST("coursera/order/getSignOrderId")
    Observable<MainBean> getSignOrderId();
    /**
     * The agreement calls from here to getViewPdf check signing, list unsigned classes, create and
     * sign the agreement, and fetch a PDF view, each driven by a caller-built body.
     */
    @POST("coursera/order/isSignAgreement")
    Observable<MainBean> getIsSign(@Body RequestBody body);

    @POST("coursera/order/getUnSignClass")
    Observable<MainListBean> getUnSignClass(@Body RequestBody body);

    @POST("coursera/order/createAgreement")
    Observable<MainBean> getXieYi(@Body RequestBody body);

    @POST("coursera/order/signAgreement")
    Observable<MainBean> getUpSign(@Body RequestBody body);

    @POST("coursera/order/viewPdf")
    Observable<ViewPdfBean> getViewPdf(@Body RequestBody body);


    /**
     * Live course list for the study section; getLiveDetails below reads one live by path id.
     */
    @POST("coursera/live/list")
    Observable<LiveCourseBean> getLiveCourseList(@Body RequestBody body);

    @GET("coursera/live/detail/{id}")
    Observable<LiveDetailsBean> getLiveDetails(@Path("id") String id);

    /**
     * Today's lives for the home screen; getLiveLately uses a separate open endpoint and bean.
     */
    @POST("coursera/live/todayList")
    Observable<TodayLiveHomeBean> liveTodayList(@Body RequestBody body);

    @POST("coursera/app/open/today/live")
    Observable<LatelyLiveListBean> getLiveLately(@Body RequestBody body);

    /**
     * POST with only a path value and no body, so an empty body is sent.
     */
    @POST("coursera/live/init/param/{webinarId}")
    Observable<MainBean> getLiveInit(@Path("webinarId") String webinarId);

    /**
     * Saving and checking an order both parse into SubmitOrderBean, so checkOrder's result can be
     * handled the same way as a saved order.
     */
    @POST("coursera/order/save/order")
    Observable<SubmitOrderBean> saveOrder(@Body RequestBody body);

    /**
     * Order detail by path id; the paged list and logistics calls below take request bodies.
     */
    @GET("coursera/order/{id}")
    Observable<OrderDetailsBean> getOrderDetails(@Path("id") String id);

    @POST("coursera/order/find/page")
    Observable<OrderListBean> getOrderList(@Body RequestBody body);

    @POST("coursera/order/logistics/info")
    Observable<LogisticsDetailsBean> getLogisticsDetails(@Body RequestBody body);

    /**
     * Fetches contact info for the order form into OrderPeopleInfoBean.
     */
    @POST("coursera/user/find/clue")
    Observable<OrderPeopleInfoBean> getOrderInfo(@Body RequestBody body);

    /**
     * Q&A list, types, detail and create; types reuse FeedBackTypeBean.
     */
    @POST("coursera/questions/list")
    Observable<QaListBean> getQaList(@Body RequestBody body);

    @GET("coursera/questions/type/list")
    Observable<FeedBackTypeBean> getQAType();

    @GET("coursera/questions/detail/{id}")
    Observable<QaDetailsBean> getQADetails(@Path("id") String id);

    @POST("coursera/questions/create")
    Observable<MainBean> setQa(@Body RequestBody body);


    /**
     * New-user order is a separate save path from saveOrder and returns only MainBean.
     */
    @POST("coursera/order/save/newUserOrder")
    Observable<MainBean> getNewGoods(@Body RequestBody body);
    //课程首页
    @POST("coursera/common/classes/list")
    Observable<SystemListBean> getCourseSysList(@Body RequestBody body);
    /**
     * The superId picks the level whose subjects are listed; getYGSubject reuses the same
     * ScreenBean.
     */
    @GET("coursera/common/classification/subject/list/{superId}")
    Observable<ScreenBean> getSystemScreen(@Path("superId") String superId);

    /**
     * Class system detail by path id; lecturers, course tree and books below take bodies instead.
     */
    @GET("coursera/common/classes/detail/{id}")
    Observable<SystemDetailBean> getSystemDetail(@Path("id") String id);

    @POST("coursera/common/classes/lecturer/list")
    Observable<CourseTeacherListBean> getCourseSysTeacher(@Body RequestBody body);

    @POST("coursera/common/classes/course/tree")
    Observable<ChapterNewBean> getCourseSysTry(@Body RequestBody body);
    @POST("coursera/common/classes/book/list")
    Observable<OrderBookBean> getBookList(@Body RequestBody body);
    @POST("coursera/order/check/order")
    Observable<SubmitOrderBean> checkOrder(@Body RequestBody body);
    /**
     * Saves a listening record; UpErrorMsg posts to the same record prefix to log playback errors.
     */
    @POST("coursera/listening/record/save")
    Observable<MainBean> saveHistoryMsg(@Body RequestBody body);

    @POST("coursera/listening/record/logPlayError")
    Observable<MainBean> UpErrorMsg(@Body RequestBody body);

    /**
     * Invoice save and list and receipt list, each with a caller-built body.
     */
    @POST("coursera/invoice/save")
    Observable<MainBean> saveInvoice(@Body RequestBody body);

    @POST("coursera/invoice/list")
    Observable<InvoiceListBean> getInvoices(@Body RequestBody body);

    @POST("coursera/receipt/list")
    Observable<ReceiptListBean> getReceipts(@Body RequestBody body);

    /**
     * Playback authorization, parsed into PlayerAuthBean.
     */
    @POST("coursera/course/play/auth")
    Observable<PlayerAuthBean> getPlayerAuth(@Body RequestBody body);

    /**
     * Listening history list; delHistory removes entries from it.
     */
    @POST("coursera/listening/record/list")
    Observable<CourseHistoryBean> getHistoryList(@Body RequestBody body);

    /**
     * All ids travel in one path segment as a single string.
     */
    @GET("coursera/listening/record/delete/{ids}")
    Observable<MainBean> delHistory(@Path("ids") String ids);
    /**
     * Latest listened course, parsed into PlayerLatestBean.
     */
    @POST("coursera/app/listening/course/latest")
    Observable<PlayerLatestBean> getPlayerLatest(@Body RequestBody body);

    /**
     * Material list and type list for a course; the open and download variants below reuse
     * ElDataTypeBean and OpenElDataBean.
     */
    @POST("coursera/listening/material/list")
    Observable<ElDataBean> getMaterial(@Body RequestBody body);

    @POST("coursera/listening/material/type/list")
    Observable<ElDataTypeBean> getMaterialType(@Body RequestBody body);

    @POST("coursera/material/openMaterialList")
    Observable<OpenElDataBean> getOpenMaterial(@Body RequestBody body);

    /**
     * Resolves one material into ElDataAddressBean.
     */
    @POST("coursera/material/detail")
    Observable<ElDataAddressBean> getOpenMaterialAddress(@Body RequestBody body);


    /**
     * Courseware list; setDownCount posts to the download path and returns only MainBean.
     */
    @POST("coursera/course/courseware/list")
    Observable<WatchKjListBean> getKJ(@Body RequestBody body);
    @POST("coursera/course/courseware/download")
    Observable<MainBean> setDownCount(@Body RequestBody body);
    @POST("coursera/material/openMaterialTypeList")
    Observable<ElDataTypeBean> getOpenMaterialType(@Body RequestBody body);

    /**
     * The three download calls return a subject tree, a type list and a material list, in the same
     * beans as the open-material calls.
     */
    @POST("coursera/material/downloadMaterialSubjectTree")
    Observable<LocalElSubjectBean> getHistoryMaterialSubject(@Body RequestBody body);

    @POST("coursera/material/downloadMaterialTypeList")
    Observable<ElDataTypeBean> getHistoryMaterialType(@Body RequestBody body);

    @POST("coursera/material/downloadMaterialList")
    Observable<OpenElDataBean> getHistoryMaterialList(@Body RequestBody body);

    /**
     * Grouped live list for the listening screen.
     */
    @POST("coursera/app/listening/live/group/list")
    Observable<LiveGroupBean> getGroupLive(@Body RequestBody body);
    /**
     * 考验目录
     */
    @POST("coursera/study/classes/list")
    Observable<StudyYgListBean > getYGList(@Body RequestBody body);
    /**
     * 学习记录
     */
    @POST("coursera/app/listening/find/tree")
    Observable<GoCourseBean> getGoCourse(@Body RequestBody body);
    /**
     * 韵歌课程学科
     */
    @GET("coursera/study/subject/list")
    Observable<ScreenBean> getYGSubject(@Query("studentId") String studentId);
    /**
     * Saves the chosen subject, which getYGSubject lists by studentId.
     */
    @POST("coursera/study/selectSubject")
    Observable<MainBean> saveSelectSubject(@Body RequestBody body);

    /**
     * 扫码进入课程
     */
    @POST("coursera/classesSign/submit")
    Observable<ScanEnterBackBean> ScanEnter(@Body RequestBody body);

    /**
     * Checks whether a class exists, returning ClassesExistBean.
     */
    @POST("coursera/study/classesExist")
    Observable<ClassesExistBean> classesExist(@Body RequestBody body);

    /**
     * 老师打分
     */
    @POST("coursera/courseComment/getState")
    Observable<TeacherScoreStateBean> teacherCanScore(@Body RequestBody body);

    /**
     * Submits the rating; teacherCanScore above reads its state first.
     */
    @POST("coursera/courseComment/submit")
    Observable<MainBean> teacherScore(@Body RequestBody body);


    /**
     * 消息提醒
     */
    @POST("coursera/notifiNotice/noRead")
    Observable<MsgNoReadBean> getMSgNoRead();

}
