// Stands in for the course platform's API server: question bank (papers, answer records, wrong book, collections).
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * Seed sections "papers" (id, projectId, subjectId, subjectName, type = the n of examPaper/n/list, chapterId and
 * chapterTitle for types 0 and 4, title, description, duration, passScore, allowmultianswer, openTime, sections of
 * questionIds) and "questions" (id, questionType 0 single, 1 multiple, 2 judge, 3 indefinite, 4 and 5 subjective;
 * content, options, rightAnswer as letters "A,C", analysis, score) and "dict". Written: "answerRecords" (answers per
 * question id), "wrongQuestions", "questionCollects", "questionAmends". Papers "1001_<subject>" / "1002_<subject>"
 * are made of the user's wrong / collected questions.
 */
class QbApi {
    private static final String[] TYPES = {"单选题", "多选题", "判断题", "不定项选择题", "简答题", "案例分析题"};
    private final ApiServer s;

    private QbApi(ApiServer s) {
        this.s = s;
    }

    static void register(ApiServer s) {
        QbApi a = new QbApi(s);
        s.on("GET", "coursera/common/dict/all", r -> ApiServer.ok(s.state.get("dict")));
        s.onTk("POST", "exam-api/app/examHome/data", a::home);
        s.onTk("POST", "exam-api/examPaper/{type}/list", a::papers);
        s.onTk("POST", "exam-api/examPaper/detail/{id}", a::detail);
        s.onTk("POST", "exam-api/examPaper/getPageInfo", a::pageInfo);
        s.onTk("POST", "exam-api/AnswerRecord/initPaper", a::initPaper);
        s.onTk("POST", "exam-api/AnswerRecord/getInfo", a::info);
        s.onTk("POST", "exam-api/AnswerRecord/getWrongInfo", r -> a.resolution(r, true));
        s.onTk("POST", "exam-api/AnswerRecord/getResolution", r -> a.resolution(r, false));
        s.onTk("POST", "exam-api/AnswerRecord/saveAnswerRecord", r -> a.save(r, false, false));
        s.onTk("POST", "exam-api/AnswerRecord/viewAnswer", r -> a.save(r, true, false));
        s.onTk("POST", "exam-api/AnswerRecord/savePaper", r -> a.save(r, false, false));
        s.onTk("POST", "exam-api/AnswerRecord/savePaperRecord", r -> a.save(r, false, true));
        s.onTk("POST", "exam-api/AnswerRecord/selfScores", a::selfScores);
        s.onTk("GET", "exam-api/AnswerRecord/answerResult/{id}", r -> ApiServer.ok(a.stats(a.record(r))));
        s.onTk("POST", "exam-api/AnswerRecord/list", a::records);
        s.onTk("POST", "exam-api/QuestionAmend", a::amend);
        s.onTk("POST", "exam-api/QuestionCollect/add", a::collect);
        s.onTk("POST", "exam-api/answerStats/data", a::count);
        for (String[] book : new String[][]{{"AnswerQuestionWrongRecord", "wrongQuestions"}, {"QuestionCollect", "questionCollects"}}) {
            s.onTk("POST", "exam-api/" + book[0] + "/subjectList", r -> a.bookSubjects(r, book[1]));
            s.onTk("POST", "exam-api/" + book[0] + "/list/group", r -> a.bookGroups(r, book[1]));
            s.onTk("POST", "exam-api/" + book[0] + "/list", r -> a.bookList(r, book[1]));
            s.onTk("POST", "exam-api/" + book[0] + "/clear", r -> a.bookClear(r, book[1]));
        }
        s.onTk("POST", "exam-api/AnswerQuestionWrongRecord/dells", a::wrongRemove);
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static boolean has(String v) {
        return v != null && !v.isEmpty();
    }

    private static String num(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(Math.round(d * 10) / 10.0);
    }

    private static String day(long time) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
    }

    private static JsonObject page(List<? extends JsonElement> all, ApiServer.Request r) {
        int size = Math.max(1, r.num("pageSize", 10)), from = (Math.max(1, r.num("pageIndex", 1)) - 1) * size;
        JsonArray rows = new JsonArray();
        all.subList(Math.min(from, all.size()), Math.min(from + size, all.size())).forEach(rows::add);
        JsonObject data = new JsonObject();
        data.add("rows", rows);
        data.addProperty("total", all.size());
        return data;
    }

    private List<JsonObject> objects(String section) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.list(section)) list.add(e.getAsJsonObject());
        return list;
    }

    // ---- papers ----

    /** A seeded paper, or the user's wrong (1001_) / collected (1002_) questions of a subject as one. */
    private JsonObject paper(String id, JsonObject user) {
        if (id == null) return null;
        if (!id.startsWith("1001_") && !id.startsWith("1002_")) return s.find("papers", "id", id);
        String subjectId = id.substring(5);
        JsonArray ids = new JsonArray();
        for (JsonObject e : book(user, id.startsWith("1001_") ? "wrongQuestions" : "questionCollects", null, subjectId)) {
            ids.add(text(e, "questionId"));
        }
        JsonObject section = new JsonObject(), p = new JsonObject();
        section.addProperty("questionCategoryName", id.startsWith("1001_") ? "错题" : "收藏");
        section.add("questionIds", ids);
        p.addProperty("id", id);
        p.addProperty("type", id.substring(0, 4));
        p.addProperty("subjectId", subjectId);
        p.addProperty("title", id.startsWith("1001_") ? "错题练习" : "收藏练习");
        p.addProperty("allowmultianswer", "1");
        JsonArray sections = new JsonArray();
        sections.add(section);
        p.add("sections", sections);
        return p;
    }

    private List<String> questionIds(JsonObject paper) {
        List<String> ids = new ArrayList<>();
        for (JsonElement sec : paper.getAsJsonArray("sections")) {
            for (JsonElement q : sec.getAsJsonObject().getAsJsonArray("questionIds")) ids.add(q.getAsString());
        }
        return ids;
    }

    private double score(String questionId) {
        JsonObject q = s.find("questions", "id", questionId);
        return q == null || !q.has("score") ? 0 : q.get("score").getAsDouble();
    }

    private String openReason(JsonObject paper) {
        String open = text(paper, "openTime");
        if (has(open) && open.compareTo(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())) > 0) {
            return "考试将于" + open + "开始，请届时再来";
        }
        return null;
    }

    /** The user's records of a paper, oldest first. */
    private List<JsonObject> records(JsonObject user, String paperId) {
        List<JsonObject> list = new ArrayList<>();
        if (user == null) return list;
        for (JsonObject rec : objects("answerRecords")) {
            if (text(rec, "userId").equals(text(user, "id")) && (paperId == null || text(rec, "examPaperId").equals(paperId))) list.add(rec);
        }
        return list;
    }

    /** A paper row with the user's latest record (ExamListBean / ExamPreviewBean / ExamChapterBean fields). */
    private JsonObject row(JsonObject paper, JsonObject user) {
        JsonObject row = new JsonObject();
        for (String k : new String[]{"id", "title", "description", "duration", "passScore"}) row.addProperty(k, text(paper, k));
        List<String> ids = questionIds(paper);
        double total = 0;
        for (String q : ids) total += score(q);
        row.addProperty("questionNumber", String.valueOf(ids.size()));
        row.addProperty("totalScore", num(total));
        row.addProperty("allowmultianswer", has(text(paper, "allowmultianswer")) ? text(paper, "allowmultianswer") : "1");
        TreeSet<String> people = new TreeSet<>();
        for (JsonObject rec : objects("answerRecords")) {
            if (text(rec, "examPaperId").equals(text(paper, "id"))) people.add(text(rec, "userId"));
        }
        row.addProperty("answerPersonNumber", String.valueOf(people.size()));
        List<JsonObject> recs = records(user, text(paper, "id"));
        JsonObject last = recs.isEmpty() ? null : recs.get(recs.size() - 1);
        row.addProperty("state", last == null ? "0" : text(last, "state"));
        row.addProperty("answerMode", last == null ? 0 : last.get("answerMode").getAsInt());
        row.addProperty("answerPaperRecordId", last == null ? "" : text(last, "id"));
        JsonObject st = last == null ? null : stats(last);
        int answered = last == null ? 0 : last.getAsJsonObject("answers").size();
        row.addProperty("answerQuestionNumber", String.valueOf(answered));
        row.addProperty("answerCorrectNumber", st == null ? "0" : text(st, "answerCorrectNumber"));
        row.addProperty("answerCorrectRatio", answered == 0 ? "0" : String.valueOf(Math.round(Integer.parseInt(text(st, "answerCorrectNumber")) * 100.0 / answered) / 100.0));
        String lastScore = "";
        for (JsonObject rec : recs) if ("1".equals(text(rec, "state"))) lastScore = text(stats(rec), "answerScore");
        row.addProperty("lastAnswerScore", lastScore);
        return row;
    }

    private JsonObject papers(ApiServer.Request r) {
        JsonObject user = r.userOrNull();
        String type = r.str("type"), projectId = r.str("projectId"), subjectId = r.str("subjectId");
        if (type.equals("1001") || type.equals("1002")) {
            JsonObject p = paper(type + "_" + (has(subjectId) ? subjectId : ""), r.user());
            return ApiServer.ok(page(questionIds(p).isEmpty() ? new ArrayList<>() : List.of(row(p, user)), r));
        }
        List<JsonObject> rows = new ArrayList<>();
        Map<String, JsonObject> chapters = new LinkedHashMap<>();
        for (JsonObject p : objects("papers")) {
            if (!text(p, "type").equals(type) || has(projectId) && !text(p, "projectId").equals(projectId)
                    || has(subjectId) && !text(p, "subjectId").equals(subjectId)) continue;
            JsonObject row = row(p, user);
            if (!type.equals("0") && !type.equals("4")) {
                rows.add(row);
                continue;
            }
            JsonObject ch = chapters.get(text(p, "chapterId"));
            if (ch == null) {
                chapters.put(text(p, "chapterId"), ch = new JsonObject());
                ch.addProperty("id", text(p, "chapterId"));
                ch.addProperty("title", text(p, "chapterTitle"));
                ch.addProperty("questionNumber", "0");
                ch.addProperty("answerQuestionNumber", "0");
                ch.add("examPaperList", new JsonArray());
                rows.add(ch);
            }
            ch.getAsJsonArray("examPaperList").add(row);
            for (String k : new String[]{"questionNumber", "answerQuestionNumber"}) {
                ch.addProperty(k, String.valueOf(Integer.parseInt(text(ch, k)) + Integer.parseInt(text(row, k))));
            }
        }
        return ApiServer.ok(page(rows, r));
    }

    private JsonObject detail(ApiServer.Request r) {
        JsonObject paper = paper(r.str("id"), r.userOrNull());
        if (paper == null) return ApiServer.fail("试卷不存在");
        JsonObject data = row(paper, r.userOrNull());
        String reason = openReason(paper);
        data.addProperty("allowanswer", reason == null ? "1" : "0");
        data.addProperty("notallowanswerreason", reason == null ? "" : reason);
        JsonArray sections = new JsonArray();
        for (JsonElement e : paper.getAsJsonArray("sections")) {
            JsonObject sec = e.getAsJsonObject(), out = new JsonObject();
            out.addProperty("questionCategoryName", text(sec, "questionCategoryName"));
            out.addProperty("description", text(sec, "description"));
            double total = 0;
            for (JsonElement q : sec.getAsJsonArray("questionIds")) total += score(q.getAsString());
            out.addProperty("questionNumber", String.valueOf(sec.getAsJsonArray("questionIds").size()));
            out.addProperty("totalScore", num(total));
            sections.add(out);
        }
        data.add("examPaperSectionList", sections);
        return ApiServer.ok(data);
    }

    // ---- answer records ----

    private JsonObject record(ApiServer.Request r) {
        JsonObject user = r.user();
        String id = has(r.str("answerPaperRecordId")) ? r.str("answerPaperRecordId") : r.str("id");
        for (JsonObject rec : records(user, null)) if (text(rec, "id").equals(id)) return rec;
        return null;
    }

    /** Resumes the user's unfinished record of the paper, or opens a new one. */
    private JsonObject initPaper(ApiServer.Request r) {
        JsonObject user = r.user(), paper = paper(r.str("examPaperId"), user);
        if (paper == null) return ApiServer.fail("试卷不存在");
        if (openReason(paper) != null) return ApiServer.fail(openReason(paper));
        JsonObject open = null;
        for (JsonObject rec : records(user, text(paper, "id"))) {
            if ("2".equals(text(rec, "state"))) open = rec;
            else if ("0".equals(text(paper, "allowmultianswer"))) return ApiServer.fail("该试卷只能作答一次");
        }
        if (open == null) {
            if (questionIds(paper).isEmpty()) return ApiServer.fail("暂无题目");
            open = new JsonObject();
            open.addProperty("id", s.newId());
            open.addProperty("userId", text(user, "id"));
            open.addProperty("examPaperId", text(paper, "id"));
            open.addProperty("answerMode", r.num("answerMode", 0));
            open.addProperty("state", "2");
            open.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            open.add("questionIds", ApiServer.GSON.toJsonTree(questionIds(paper)));
            open.add("answers", new JsonObject());
            s.list("answerRecords").add(open);
        }
        JsonObject data = new JsonObject();
        data.add("id", open.get("id"));
        data.add("examPaperId", open.get("examPaperId"));
        data.add("questionIds", open.get("questionIds"));
        return ApiServer.ok(data);
    }

    private List<String> recordQuestions(JsonObject rec) {
        List<String> ids = new ArrayList<>();
        rec.getAsJsonArray("questionIds").forEach(e -> ids.add(e.getAsString()));
        return ids;
    }

    /** Where the user left off: the saved current question, else the first unanswered one, and the pages. */
    private JsonObject pageInfo(ApiServer.Request r) {
        JsonObject rec = record(r);
        if (rec == null) return ApiServer.fail("答题记录不存在");
        List<String> ids = recordQuestions(rec);
        int size = Math.max(1, r.num("pageSize", 50));
        String current = text(rec, "currentQuestionId");
        if (!ids.contains(current)) {
            current = ids.get(0);
            for (String q : ids) {
                if (!rec.getAsJsonObject("answers").has(q)) {
                    current = q;
                    break;
                }
            }
        }
        int pageNum = ids.indexOf(current) / size + 1;
        JsonArray pages = new JsonArray();
        for (int from = 0; from < ids.size(); from += size) {
            JsonObject p = new JsonObject();
            p.addProperty("startNum", String.valueOf(from + 1));
            p.addProperty("endNum", String.valueOf(Math.min(from + size, ids.size())));
            pages.add(p);
        }
        JsonObject data = new JsonObject();
        data.addProperty("questionId", current);
        data.addProperty("firstQuestionId", ids.get((pageNum - 1) * size));
        data.addProperty("pageNum", String.valueOf(pageNum));
        data.add("pageList", pages);
        return ApiServer.ok(data);
    }

    private boolean collected(JsonObject user, String questionId) {
        for (JsonObject e : book(user, "questionCollects", null, null)) if (text(e, "questionId").equals(questionId)) return true;
        return false;
    }

    /** A question as QuestionListDTO; answers and analysis only when revealed. */
    private JsonObject question(String id, JsonObject ans, boolean reveal, boolean showRight, JsonObject user) {
        JsonObject q = s.find("questions", "id", id), out = new JsonObject();
        String userAnswer = text(ans, "userAnswer"), right = text(q, "rightAnswer");
        List<String> mine = Arrays.asList(userAnswer.split(",")), rights = Arrays.asList(right.split(","));
        out.addProperty("questionId", id);
        out.addProperty("questionType", text(q, "questionType"));
        out.addProperty("content", text(q, "content"));
        out.addProperty("score", num(score(id)));
        JsonArray options = new JsonArray();
        if (q.has("options")) {
            for (int i = 0; i < q.getAsJsonArray("options").size(); i++) {
                String letter = String.valueOf((char) ('A' + i));
                JsonObject o = new JsonObject();
                o.add("name", q.getAsJsonArray("options").get(i));
                o.addProperty("selectTag", mine.contains(letter) ? "1" : "0");
                o.addProperty("answerTag", reveal ? (rights.contains(letter) ? "1" : "0") : "2");
                options.add(o);
            }
        }
        out.add("options", options);
        out.addProperty("userAnswer", userAnswer);
        out.addProperty("answerState", has(userAnswer) ? "1" : "0");
        if (reveal || showRight) {
            out.addProperty("rightAnswer", right);
            out.addProperty("analysis", text(q, "analysis"));
        }
        if (reveal) {
            out.addProperty("answerResult", has(text(ans, "answerResult")) ? text(ans, "answerResult") : has(userAnswer) ? judge(q, userAnswer) : "");
            out.addProperty("answerScore", has(text(ans, "answerScore")) ? text(ans, "answerScore") : "0");
        }
        out.addProperty("isCollect", collected(user, id) ? "1" : "0");
        return out;
    }

    /** "1" right, "0" wrong, "2" left to self-scoring (subjective). */
    private static String judge(JsonObject q, String userAnswer) {
        int type = Integer.parseInt(text(q, "questionType"));
        if (type >= 4) return "2";
        return new TreeSet<>(Arrays.asList(userAnswer.split(","))).equals(new TreeSet<>(Arrays.asList(text(q, "rightAnswer").split(",")))) && has(userAnswer) ? "1" : "0";
    }

    /** TopicInfoBean data of a record (or of a bare paper), its sections holding the questions that pass. */
    private JsonObject infoOf(JsonObject paper, JsonObject rec, JsonObject user, java.util.function.Predicate<String> keep, boolean analysis) {
        JsonObject data = new JsonObject();
        data.addProperty("id", rec == null ? "" : text(rec, "id"));
        data.addProperty("examPaperId", text(paper, "id"));
        data.addProperty("title", text(paper, "title"));
        data.addProperty("examPaperType", text(paper, "type"));
        data.addProperty("answerMode", rec == null ? "0" : text(rec, "answerMode"));
        data.addProperty("duration", text(paper, "duration"));
        boolean done = rec != null && "1".equals(text(rec, "state")), practice = rec != null && "1".equals(text(rec, "answerMode"));
        List<String> ids = rec == null ? questionIds(paper) : recordQuestions(rec);
        JsonArray sections = new JsonArray();
        JsonObject bySection = new JsonObject();
        for (JsonElement e : paper.getAsJsonArray("sections")) {
            for (JsonElement q : e.getAsJsonObject().getAsJsonArray("questionIds")) bySection.add(q.getAsString(), e);
        }
        JsonObject current = null;
        for (String id : ids) {
            if (!keep.test(id) || s.find("questions", "id", id) == null) continue;
            JsonObject sec = bySection.has(id) ? bySection.getAsJsonObject(id) : paper.getAsJsonArray("sections").get(0).getAsJsonObject();
            if (current == null || !text(current, "questionCategoryName").equals(text(sec, "questionCategoryName"))) {
                current = new JsonObject();
                current.addProperty("questionCategoryName", text(sec, "questionCategoryName"));
                current.addProperty("description", text(sec, "description"));
                current.add("questionList", new JsonArray());
                sections.add(current);
            }
            JsonObject ans = rec == null ? null : rec.getAsJsonObject("answers").getAsJsonObject(id);
            boolean reveal = analysis || done || practice && ans != null && ans.has("viewed");
            current.getAsJsonArray("questionList").add(question(id, ans, reveal, practice, user));
        }
        data.add("examPaperSectionList", sections);
        return data;
    }

    private JsonObject info(ApiServer.Request r) {
        JsonObject rec = record(r);
        if (rec == null) return ApiServer.fail("答题记录不存在");
        List<String> ids = recordQuestions(rec);
        int size = Math.max(1, r.num("pageSize", 50)), from = (Math.max(1, r.num("pageNum", 1)) - 1) * size;
        List<String> onPage = ids.subList(Math.min(from, ids.size()), Math.min(from + size, ids.size()));
        return ApiServer.ok(infoOf(paper(text(rec, "examPaperId"), r.user()), rec, r.user(), onPage::contains, false));
    }

    /** All questions with answers and analysis, or only those answered wrong; of a record or of a bare paper. */
    private JsonObject resolution(ApiServer.Request r, boolean wrongOnly) {
        JsonObject rec = has(r.str("answerPaperRecordId")) ? record(r) : null;
        JsonObject user = r.userOrNull();
        JsonObject paper = paper(rec != null ? text(rec, "examPaperId") : r.str("examPaperId"), user);
        if (paper == null) return ApiServer.fail(has(r.str("answerPaperRecordId")) ? "答题记录不存在" : "试卷不存在");
        return ApiServer.ok(infoOf(paper, rec, user, id -> !wrongOnly || rec != null
                && "0".equals(text(rec.getAsJsonObject("answers").getAsJsonObject(id), "answerResult")), true));
    }

    /**
     * Stores the answers sent (answerList, or one questionId + userAnswer) and the current question. viewAnswer
     * judges the one question; submitting judges all and finishes the record. Wrong answers go to the wrong book.
     */
    private JsonObject save(ApiServer.Request r, boolean view, boolean submit) {
        JsonObject rec = record(r), user = r.user();
        if (rec == null) return ApiServer.fail("答题记录不存在");
        if ("1".equals(text(rec, "state")) && !submit) return ApiServer.fail("试卷已提交");
        JsonObject answers = rec.getAsJsonObject("answers");
        JsonArray list = r.body.has("answerList") ? r.body.getAsJsonArray("answerList") : new JsonArray();
        if (has(r.str("questionId"))) {
            JsonObject one = new JsonObject();
            one.addProperty("questionId", r.str("questionId"));
            one.addProperty("userAnswer", has(r.str("userAnswer")) ? r.str("userAnswer") : "");
            list.add(one);
        }
        if (!"1".equals(text(rec, "state"))) {
            for (JsonElement e : list) {
                String qid = text(e.getAsJsonObject(), "questionId"), answer = text(e.getAsJsonObject(), "userAnswer");
                if (!recordQuestions(rec).contains(qid) || answers.has(qid) && answers.getAsJsonObject(qid).has("viewed")) continue;
                if (!has(answer)) {
                    answers.remove(qid);
                    continue;
                }
                JsonObject a = new JsonObject();
                a.addProperty("userAnswer", answer);
                a.addProperty("time", System.currentTimeMillis());
                answers.add(qid, a);
                if (view) mark(user, rec, qid, a).addProperty("viewed", true);
            }
            if (has(r.str("currentQuestionId"))) rec.addProperty("currentQuestionId", r.str("currentQuestionId"));
        }
        if (submit && !"1".equals(text(rec, "state"))) {
            for (String qid : recordQuestions(rec)) if (answers.has(qid)) mark(user, rec, qid, answers.getAsJsonObject(qid));
            rec.addProperty("state", "1");
        }
        return ApiServer.ok(submit ? "交卷成功" : "保存成功", stats(rec));
    }

    private JsonObject mark(JsonObject user, JsonObject rec, String qid, JsonObject a) {
        JsonObject q = s.find("questions", "id", qid);
        String result = judge(q, text(a, "userAnswer"));
        a.addProperty("answerResult", result);
        if (!result.equals("2")) a.addProperty("answerScore", result.equals("1") ? num(score(qid)) : "0");
        if (result.equals("0")) {
            JsonObject w = null;
            for (JsonObject e : book(user, "wrongQuestions", null, null)) if (text(e, "questionId").equals(qid)) w = e;
            if (w == null) s.list("wrongQuestions").add(w = entry(user, qid, text(rec, "examPaperId")));
            w.addProperty("userAnswer", text(a, "userAnswer"));
        }
        return a;
    }

    private JsonObject selfScores(ApiServer.Request r) {
        JsonObject rec = record(r);
        if (rec == null || !"1".equals(text(rec, "state"))) return ApiServer.fail("请先交卷");
        JsonObject answers = rec.getAsJsonObject("answers");
        for (JsonElement e : r.body.getAsJsonArray("scoreList")) {
            String qid = text(e.getAsJsonObject(), "questionId");
            JsonObject q = s.find("questions", "id", qid);
            if (q == null || Integer.parseInt(text(q, "questionType")) < 4 || !recordQuestions(rec).contains(qid)) continue;
            double v;
            try {
                v = Double.parseDouble(text(e.getAsJsonObject(), "answerScore"));
            } catch (NumberFormatException ex) {
                return ApiServer.fail("请输入正确的分数");
            }
            if (v < 0 || v > score(qid)) return ApiServer.fail("得分不能超过本题分值" + num(score(qid)) + "分");
            if (!answers.has(qid)) answers.add(qid, new JsonObject());
            answers.getAsJsonObject(qid).addProperty("answerResult", "2");
            answers.getAsJsonObject(qid).addProperty("answerScore", num(v));
        }
        rec.addProperty("selfScored", true);
        return ApiServer.ok("评分成功", stats(rec));
    }

    /** TopicSaveSuccessBean data: counts and scores of the record, per type index and per section. */
    JsonObject stats(JsonObject rec) {
        if (rec == null) return null;
        JsonObject paper = paper(text(rec, "examPaperId"), s.activeUser("id", text(rec, "userId")));
        JsonObject answers = rec.getAsJsonObject("answers"), data = new JsonObject();
        int[] perType = new int[TYPES.length];
        Map<String, double[]> perSection = new LinkedHashMap<>();
        JsonObject sectionOf = new JsonObject();
        for (JsonElement e : paper.getAsJsonArray("sections")) {
            String name = text(e.getAsJsonObject(), "questionCategoryName");
            for (JsonElement q : e.getAsJsonObject().getAsJsonArray("questionIds")) sectionOf.addProperty(q.getAsString(), name);
        }
        double[] all = new double[4];
        for (String qid : recordQuestions(rec)) {
            JsonObject q = s.find("questions", "id", qid), a = answers.getAsJsonObject(qid);
            perType[Integer.parseInt(text(q, "questionType"))]++;
            String name = sectionOf.has(qid) ? text(sectionOf, qid) : TYPES[Integer.parseInt(text(q, "questionType"))];
            double[] sec = perSection.computeIfAbsent(name, k -> new double[4]);
            double[] add = {1, "1".equals(text(a, "answerResult")) ? 1 : 0, score(qid), has(text(a, "answerScore")) ? Double.parseDouble(text(a, "answerScore")) : 0};
            for (int i = 0; i < 4; i++) {
                sec[i] += add[i];
                all[i] += add[i];
            }
        }
        data.add("id", rec.get("id"));
        data.add("examPaperId", rec.get("examPaperId"));
        data.addProperty("title", text(paper, "title"));
        data.addProperty("questionNumber", num(all[0]));
        data.addProperty("answerCorrectNumber", num(all[1]));
        data.addProperty("totalScore", num(all[2]));
        data.addProperty("answerScore", num(all[3]));
        JsonArray types = new JsonArray(), sections = new JsonArray();
        for (int n : perType) types.add(String.valueOf(n));
        for (Map.Entry<String, double[]> e : perSection.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("questionCategoryName", e.getKey());
            o.addProperty("questionNumber", num(e.getValue()[0]));
            o.addProperty("answerCorrectNumber", num(e.getValue()[1]));
            o.addProperty("totalScore", num(e.getValue()[2]));
            o.addProperty("answerScore", num(e.getValue()[3]));
            sections.add(o);
        }
        data.add("typeQuestionNumbers", types);
        data.add("answerRecordQCStatsList", sections);
        return data;
    }

    private JsonObject records(ApiServer.Request r) {
        JsonObject user = r.user();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject rec : records(user, null)) {
            JsonObject paper = paper(text(rec, "examPaperId"), user);
            if (has(r.str("projectId")) && !r.str("projectId").equals(text(paper, "projectId")) && !text(paper, "type").startsWith("100")
                    || has(r.str("subjectId")) && !r.str("subjectId").equals(text(paper, "subjectId"))) continue;
            JsonObject row = stats(rec);
            row.addProperty("examPaperType", text(paper, "type"));
            row.addProperty("answerQuestionNumber", String.valueOf(rec.getAsJsonObject("answers").size()));
            for (String k : new String[]{"state", "answerMode", "createTime"}) row.addProperty(k, text(rec, k));
            row.remove("typeQuestionNumbers");
            row.remove("answerRecordQCStatsList");
            rows.add(0, row);
        }
        return ApiServer.ok(page(rows, r));
    }

    // ---- home, statistics, error reports ----

    /** The user's judged answers in the project's papers, oldest first: {time, right}. */
    private List<long[]> answered(JsonObject user, String projectId) {
        List<long[]> list = new ArrayList<>();
        for (JsonObject rec : records(user, null)) {
            JsonObject paper = paper(text(rec, "examPaperId"), user);
            if (has(projectId) && !projectId.equals(text(paper, "projectId"))) continue;
            for (Map.Entry<String, JsonElement> e : rec.getAsJsonObject("answers").entrySet()) {
                JsonObject a = e.getValue().getAsJsonObject();
                if (a.has("time")) list.add(new long[]{a.get("time").getAsLong(), "1".equals(text(a, "answerResult")) ? 1 : 0, has(text(a, "answerResult")) ? 1 : 0});
            }
        }
        return list;
    }

    private static String ratio(long right, long judged) {
        return judged == 0 ? "0" : num(right * 100.0 / judged) + "%";
    }

    private JsonObject home(ApiServer.Request r) {
        JsonObject user = r.user();
        String projectId = r.str("projectId"), today = day(System.currentTimeMillis());
        long[] all = new long[3], before = new long[3], todayN = new long[1];
        for (long[] a : answered(user, projectId)) {
            boolean isToday = day(a[0]).equals(today);
            for (int i = 1; i < 3; i++) {
                all[i] += a[i];
                if (!isToday) before[i] += a[i];
            }
            all[0]++;
            if (isToday) todayN[0]++;
        }
        JsonObject data = new JsonObject();
        data.addProperty("answerQuestionNumber", String.valueOf(all[0]));
        data.addProperty("answerCorrectRatio", ratio(all[1], all[2]));
        data.addProperty("todayAnswerQuestionNumber", String.valueOf(todayN[0]));
        double now = all[2] == 0 ? 0 : all[1] / (double) all[2], was = before[2] == 0 ? now : before[1] / (double) before[2];
        data.addProperty("answerCorrectRatioDirection", Double.compare(now, was));
        for (int type = 1; type <= 3; type++) {
            int papers = 0, done = 0;
            for (JsonObject p : objects("papers")) {
                if (!text(p, "type").equals(String.valueOf(type)) || has(projectId) && !projectId.equals(text(p, "projectId"))) continue;
                papers++;
                for (JsonObject rec : records(user, text(p, "id"))) {
                    if ("1".equals(text(rec, "state"))) {
                        done++;
                        break;
                    }
                }
            }
            data.addProperty("examPaper" + type + "Number", String.valueOf(papers));
            data.addProperty("answeredExamPaper" + type + "Number", String.valueOf(done));
        }
        return ApiServer.ok(data);
    }

    /** The last 7 days: type 1 questions answered per day, type 2 accuracy (%) per day. */
    private JsonObject count(ApiServer.Request r) {
        List<long[]> answers = answered(r.user(), r.str("projectId"));
        JsonArray list = new JsonArray();
        for (int i = 6; i >= 0; i--) {
            long time = System.currentTimeMillis() - i * 86400000L;
            long n = 0, right = 0, judged = 0;
            for (long[] a : answers) {
                if (!day(a[0]).equals(day(time))) continue;
                n++;
                right += a[1];
                judged += a[2];
            }
            JsonObject o = new JsonObject();
            o.addProperty("date", new SimpleDateFormat("MM-dd").format(new Date(time)));
            o.addProperty("num", r.num("type", 1) == 2 ? (judged == 0 ? "0" : String.valueOf(right * 100 / judged)) : String.valueOf(n));
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return ApiServer.ok(data);
    }

    private JsonObject amend(ApiServer.Request r) {
        JsonObject user = r.user();
        String content = r.str("content");
        if (!has(content) || content.trim().isEmpty()) return ApiServer.fail("请输入描述内容");
        if (content.length() > 200) return ApiServer.fail("最多能输入200个字");
        if (s.find("questions", "id", r.str("questionId")) == null) return ApiServer.fail("试题不存在");
        JsonObject a = new JsonObject();
        a.addProperty("id", s.newId());
        a.addProperty("userId", text(user, "id"));
        for (String k : new String[]{"content", "type", "questionId", "examPaperId"}) a.addProperty(k, has(r.str(k)) ? r.str(k) : "");
        s.list("questionAmends").add(a);
        return ApiServer.ok("提交成功", null);
    }

    // ---- wrong book and collections ----

    private JsonObject entry(JsonObject user, String qid, String paperId) {
        JsonObject paper = paper(paperId, user), e = new JsonObject();
        if (paper != null && text(paper, "type").startsWith("100")) {
            JsonObject old = null;
            for (JsonObject o : objects("wrongQuestions")) if (text(o, "questionId").equals(qid)) old = o;
            for (JsonObject o : objects("questionCollects")) if (text(o, "questionId").equals(qid)) old = o;
            if (old != null) paper = paper(text(old, "examPaperId"), user);
        }
        e.addProperty("id", s.newId());
        e.addProperty("userId", text(user, "id"));
        e.addProperty("questionId", qid);
        e.addProperty("examPaperId", text(paper, "id"));
        e.addProperty("projectId", text(paper, "projectId"));
        e.addProperty("subjectId", text(paper, "subjectId"));
        e.addProperty("time", System.currentTimeMillis());
        return e;
    }

    private List<JsonObject> book(JsonObject user, String section, String projectId, String subjectId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject e : objects(section)) {
            if (text(e, "userId").equals(text(user, "id")) && (!has(projectId) || text(e, "projectId").equals(projectId))
                    && (!has(subjectId) || text(e, "subjectId").equals(subjectId))) list.add(e);
        }
        return list;
    }

    /** Adds the question to the collection, or takes it out when it is there. */
    private JsonObject collect(ApiServer.Request r) {
        JsonObject user = r.user();
        String qid = r.str("questionId");
        if (s.find("questions", "id", qid) == null) return ApiServer.fail("试题不存在");
        for (JsonObject e : book(user, "questionCollects", null, null)) {
            if (text(e, "questionId").equals(qid)) {
                s.list("questionCollects").remove(e);
                return ApiServer.ok("已取消收藏", "0");
            }
        }
        s.list("questionCollects").add(entry(user, qid, r.str("examPaperId")));
        return ApiServer.ok("收藏成功", "1");
    }

    private JsonObject bookSubjects(ApiServer.Request r, String section) {
        Map<String, JsonObject> subjects = new LinkedHashMap<>();
        for (JsonObject e : book(r.user(), section, r.str("projectId"), null)) {
            String id = text(e, "subjectId");
            JsonObject known = s.find("subjects", "id", id), o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("name", known != null ? text(known, "name") : text(s.find("papers", "id", text(e, "examPaperId")), "subjectName"));
            subjects.putIfAbsent(id, o);
        }
        return ApiServer.ok(new ArrayList<>(subjects.values()));
    }

    private JsonObject bookGroups(ApiServer.Request r, String section) {
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        for (JsonObject e : book(r.user(), section, r.str("projectId"), r.str("subjectId"))) {
            JsonObject g = groups.get(text(e, "examPaperId"));
            if (g == null) {
                groups.put(text(e, "examPaperId"), g = new JsonObject());
                g.addProperty("examPaperId", text(e, "examPaperId"));
                g.addProperty("title", text(s.find("papers", "id", text(e, "examPaperId")), "title"));
                g.addProperty("questionNumber", "0");
            }
            g.addProperty("questionNumber", String.valueOf(Integer.parseInt(text(g, "questionNumber")) + 1));
        }
        JsonObject data = new JsonObject();
        data.add("rows", ApiServer.GSON.toJsonTree(new ArrayList<>(groups.values())));
        return ApiServer.ok(data);
    }

    private JsonObject bookList(ApiServer.Request r, String section) {
        JsonObject user = r.user();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject e : book(user, section, r.str("projectId"), r.str("subjectId"))) {
            if (has(r.str("examPaperId")) && !text(e, "examPaperId").equals(r.str("examPaperId"))) continue;
            JsonObject a = new JsonObject();
            if (has(text(e, "userAnswer"))) a.addProperty("userAnswer", text(e, "userAnswer"));
            if (section.equals("wrongQuestions")) a.addProperty("answerResult", "0");
            rows.add(question(text(e, "questionId"), a, true, true, user));
        }
        return ApiServer.ok(page(rows, r));
    }

    private JsonObject bookClear(ApiServer.Request r, String section) {
        List<JsonObject> gone = book(r.user(), section, r.str("projectId"), r.str("subjectId"));
        for (JsonObject e : gone) s.list(section).remove(e);
        return ApiServer.ok("已清空" + gone.size() + "道题", null);
    }

    private JsonObject wrongRemove(ApiServer.Request r) {
        List<String> ids = Arrays.asList(has(r.str("questionIds")) ? r.str("questionIds").split(",") : new String[0]);
        int n = 0;
        for (JsonObject e : book(r.user(), "wrongQuestions", null, null)) {
            if (ids.contains(text(e, "questionId")) && s.list("wrongQuestions").remove(e)) n++;
        }
        return n == 0 ? ApiServer.fail("错题不存在") : ApiServer.ok("移除成功", null);
    }
}
