/*
 * Shows one question: a title with its type and score, an HTML stem with tappable images, and then
 * either a choice list or a free-text box, plus a self-score box in mode 3 for types 4 and up.
 * Choices and typed text write straight into the shared QuestionListDTO, and commit hands that
 * object to QuestionAnswerActivity.onAnswer when that is the host. Input is allowed only in modes
 * 0 and 1, and only until an answer result is set. reveal sets that result, after which
 * refreshState locks input and shows the correct answer and the analysis.
 */
package com.seltano.androidapp.questionbank;

import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seltano.androidapp.R;
import com.seltano.androidapp.questionbank.adapter.OptionAdapter;
import com.seltano.androidapp.questionbank.bean.QuestionListDTO;
import com.zjjy.comment.utils.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

/**
 * 单题页。mode：0 考试模式，1 练习模式（作答后查看答案），2 解析，3 自主评分（主观题填写得分）
 */
public class AnswerFragment extends Fragment {
    /**
     * Indexed by the numeric question type: types 0 to 3 use the option list, and types 4 and 5
     * use the text box.
     */
    public static final String[] TYPES = {"单选题", "多选题", "判断题", "不定项选择题", "简答题", "案例分析题"};
    protected QuestionListDTO question;
    protected int re_mode;
    private int type;
    private OptionAdapter optionAdapter;
    private EditText answerEt;
    private TextView sureTv;
    private View root;
    private View analysisLl;

    public static AnswerFragment newInstance(QuestionListDTO question, int mode) {
        return withArgs(new AnswerFragment(), question, mode);
    }

    /**
     * Generic so callers get their own subclass back. The question goes into arguments so it
     * survives recreation, and into the field so getQuestion works before the view exists.
     */
    static <T extends AnswerFragment> T withArgs(T fragment, QuestionListDTO question, int mode) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", question);
        bundle.putInt("mode", mode);
        fragment.setArguments(bundle);
        fragment.question = question;
        return fragment;
    }

    public QuestionListDTO getQuestion() {
        return question;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = root = inflater.inflate(R.layout.fragment_answer, container, false);
        // Re-read from arguments so the field is set even on a recreated instance that withArgs
        // never touched.
        question = (QuestionListDTO) requireArguments().getSerializable("data");
        re_mode = requireArguments().getInt("mode");
        type = AppUtils.getInstance().stToNum(question.getQuestionType());
        ((TextView) view.findViewById(R.id.type_tv)).setText(TYPES[type] + "（" + question.getScore() + "分）");
        showContent(view.findViewById(R.id.content_tv), question.getContent());
        RecyclerView rv = view.findViewById(R.id.rv);
        answerEt = view.findViewById(R.id.answer_et);
        sureTv = view.findViewById(R.id.sure_tv);
        analysisLl = view.findViewById(R.id.analysis_ll);
        if (type < 4) {
            rv.setLayoutManager(new LinearLayoutManager(getContext()));
            optionAdapter = new OptionAdapter(getContext());
            rv.setAdapter(optionAdapter);
            optionAdapter.setNewInstance(question.getOptions());
            optionAdapter.setOnItemClickListener((adapter, v, position) -> choose(position));
        } else {
            answerEt.setVisibility(View.VISIBLE);
            answerEt.setText(question.getUserAnswer());
            // Each edit stores the full current text as the user's answer.
            answerEt.addTextChangedListener(new Watcher(s -> question.setUserAnswer(s)));
        }
        sureTv.setText(re_mode == 1 ? "查看答案" : "保存答案");
        sureTv.setOnClickListener(v -> commit(false));
        // Self-scoring applies only to text questions in mode 3; the typed score is stored on the
        // question as it changes.
        if (re_mode == 3 && type >= 4) {
            view.findViewById(R.id.score_ll).setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.score_hint_tv)).setText("本题满分" + question.getScore() + "分，请给自己评分：");
            EditText scoreEt = view.findViewById(R.id.score_et);
            scoreEt.setText(question.getAnswerScore());
            scoreEt.addTextChangedListener(new Watcher(s -> question.setAnswerScore(s)));
        }
        refreshState();
        return view;
    }

    /**
     * Only modes 0 and 1 accept input, and only while the answer result is empty.
     */
    private boolean editable() {
        return re_mode <= 1 && TextUtils.isEmpty(question.getAnswerResult());
    }

    private void choose(int position) {
        if (!editable()) {
            return;
        }
        List<String> letters = new ArrayList<>();
        for (int i = 0; i < question.getOptions().size(); i++) {
            QuestionListDTO.OptionsDTO option = question.getOptions().get(i);
            // Types 1 and 3 toggle the tapped option and keep the others; other types select only
            // the tapped one. With A and C selected, tapping C leaves "A".
            boolean selected = type == 1 || type == 3 ? "1".equals(option.getSelectTag()) != (i == position) : i == position;
            option.setSelectTag(selected ? "1" : "0");
            if (selected) {
                // Letters follow list order, so the answer reads "A,C" whatever order the options
                // were tapped in.
                letters.add(String.valueOf((char) ('A' + i)));
            }
        }
        question.setUserAnswer(TextUtils.join(",", letters));
        // Answer state "1" means at least one option is chosen, and "0" means none.
        question.setAnswerState(letters.isEmpty() ? "0" : "1");
        optionAdapter.notifyDataSetChanged();
        // 单选、判断选完即提交；多选在考试模式下每次改动都保存，练习模式点查看答案时提交
        if (type == 0 || type == 2) {
            commit(true);
        } else if (re_mode == 0) {
            commit(false);
        }
    }

    /**
     * next is true only for single-choice and true/false picks; the confirm button and
     * multi-choice edits pass false.
     */
    private void commit(boolean next) {
        // Hosted anywhere else, the answer stays only in the question object.
        if (getActivity() instanceof QuestionAnswerActivity) {
            ((QuestionAnswerActivity) getActivity()).onAnswer(question, next);
        }
    }

    /**
     * 练习模式查看答案后按正确答案判题并显示解析
     */
    public void reveal() {
        // String.valueOf turns a null right answer into ["null"], so no option letter matches it.
        List<String> right = Arrays.asList(String.valueOf(question.getRightAnswer()).split(","));
        if (question.getOptions() != null) {
            for (int i = 0; i < question.getOptions().size(); i++) {
                question.getOptions().get(i).setAnswerTag(right.contains(String.valueOf((char) ('A' + i))) ? "1" : "0");
            }
        }
        // Compares as sets, so order and duplicates don't matter: a right answer of "A,C" and a
        // user answer of "C,A" match.
        boolean same = new TreeSet<>(right).equals(new TreeSet<>(Arrays.asList(String.valueOf(question.getUserAnswer()).split(","))));
        // Text types always get "2"; choice types get "1" when the sets match and "0" otherwise.
        // Any non-empty result makes editable() false.
        question.setAnswerResult(type >= 4 ? "2" : same ? "1" : "0");
        if (optionAdapter != null) {
            optionAdapter.notifyDataSetChanged();
        }
        refreshState();
    }

    private void refreshState() {
        boolean editable = editable();
        answerEt.setEnabled(editable);
        // The confirm button stays hidden for single-choice and true/false questions, which commit
        // on tap.
        sureTv.setVisibility(editable && type != 0 && type != 2 ? View.VISIBLE : View.GONE);
        // Analysis always shows in modes 2 and 3, and in modes 0 and 1 once editing is closed and
        // a right answer is known.
        boolean show = re_mode >= 2 || !editable && question.getRightAnswer() != null;
        analysisLl.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            String mine = TextUtils.isEmpty(question.getUserAnswer()) ? "未作答" : question.getUserAnswer();
            ((TextView) root.findViewById(R.id.right_tv)).setText(type < 4 ? "正确答案：" + question.getRightAnswer() + "    您的答案：" + mine : "您的答案：" + mine);
            showContent(root.findViewById(R.id.analysis_tv), "解析：" + (question.getAnalysis() == null ? "" : question.getAnalysis()));
        }
    }

    /**
     * 题干中的图片点击后查看大图
     */
    private void showContent(TextView tv, String html) {
        // No ImageGetter is passed, so img tags become ImageSpans that keep their source URL for
        // the tap handler below.
        Spanned spanned = Html.fromHtml(html == null ? "" : html, Html.FROM_HTML_MODE_COMPACT);
        SpannableStringBuilder builder = new SpannableStringBuilder(spanned);
        for (ImageSpan image : builder.getSpans(0, builder.length(), ImageSpan.class)) {
            // A ClickableSpan over each image's range makes it tappable; the LinkMovementMethod
            // set below is what delivers touches to those spans.
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    ShowBigImageQbActivity.actionStart(widget.getContext(), image.getSource());
                }
            }, builder.getSpanStart(image), builder.getSpanEnd(image), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tv.setText(builder);
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private static class Watcher implements TextWatcher {
        /**
         * Only afterTextChanged is used, and it passes the full new text to this consumer.
         */
        private final java.util.function.Consumer<String> after;

        Watcher(java.util.function.Consumer<String> after) {
            this.after = after;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            after.accept(s.toString());
        }
    }
}
