// Stand-in for the school platform's backend: the in-memory store, seeded from stubs/backend/data.json,
// and the rules of each endpoint (logins, tokens, paging, questions, answers, votes, collections, bindings).
// Media URLs are kept as "{base}files/<name>"; BackendServer puts in its own base URL when it answers.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Store {

    /** A refused call: answered with this errcode and msg, and data null. */
    public static class ApiException extends RuntimeException {
        public final int code;

        public ApiException(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A file part of a multipart request. */
    public static class Upload {
        String fileName;
        String contentType;
        byte[] data;
    }

    private static volatile String lastSmsCode;

    private final JsonObject db;
    private final File filesDir;
    private final File uploadDir;
    private final Map<String, String> tokens = new HashMap<>();          // access_token -> user_id
    private final Map<String, String> wechatTokens = new HashMap<>();    // WeChat access_token -> openid
    private final Map<String, String[]> captchas = new HashMap<>();      // user_id -> {mobile, code, expiry}
    private final Map<String, String> versions = new HashMap<>();        // user|subject|stage -> version_code
    private final SecureRandom random = new SecureRandom();
    private int uploads;

    public Store(File dataFile, File filesDir) throws IOException {
        try (Reader r = new InputStreamReader(new FileInputStream(dataFile), StandardCharsets.UTF_8)) {
            db = new JsonParser().parse(r).getAsJsonObject();
        }
        db.add("feedback", new JsonArray());
        db.add("shares", new JsonArray());
        db.add("share_logs", new JsonArray());
        this.filesDir = filesDir;
        uploadDir = Files.createTempDirectory("dodo-uploads").toFile();
    }

    /** Test support: the last SMS code the server issued (there is no SMS here). */
    public static String lastSmsCode() {
        return lastSmsCode;
    }

    /** Test support: a copy of a table of the store, e.g. "feedback", "questions", "bindings". */
    public synchronized JsonArray rows(String table) {
        return arr(table).deepCopy();
    }

    /** A served file: an upload or one of the files in stubs/backend/files; null if none. */
    File file(String name) {
        if (name.isEmpty() || name.contains("/") || name.contains("\\") || name.startsWith(".")) return null;
        File f = new File(uploadDir, name);
        if (!f.isFile()) f = new File(filesDir, name);
        return f.isFile() ? f : null;
    }

    /** A web page as {title, text}, or null. */
    synchronized String[] page(String path) {
        JsonObject pages = db.getAsJsonObject("pages");
        return pages.has(path) ? pages.get(path).getAsString().split("\\|", 2) : null;
    }

    /** The update record for an app key, or null. */
    synchronized JsonObject appInfo(String appKey) {
        JsonObject o = find("app_update", "app_key", appKey);
        return o == null ? null : o.deepCopy();
    }

    /** The recommended apps for is_recommend, app_type and app_role. */
    synchronized JsonArray recommend(Map<String, String> p) {
        JsonArray a = new JsonArray();
        for (JsonObject app : list("apps")) {
            if (s(app, "is_recommend").equals(v(p, "is_recommend")) && s(app, "app_type").equals(v(p, "app_type"))
                    && has(app.getAsJsonArray("roles"), v(p, "app_role"))) {
                JsonObject o = app.deepCopy();
                o.remove("roles");
                a.add(o);
            }
        }
        return a;
    }

    // ------------------------------------------------------------------ auth (flat UserBean)

    public synchronized JsonObject auth(String path, Map<String, String> p) {
        JsonObject user;
        switch (path) {
            case "v1/auth/mobileapplogin":
                client(v(p, "app_id"), v(p, "client_key"), v(p, "client_secret"));
                user = checkPassword(v(p, "username"), v(p, "password"));
                break;
            case "v1/auth/gettokenbyopenid":
                client(v(p, "app_id"), null, null);
                JsonObject b = binding(v(p, "type"), v(p, "open_id"));
                if (b == null) throw new ApiException(110, "该第三方帐号未绑定");
                user = find("users", "user_id", s(b, "user_id"));
                break;
            case "v1/auth/bindopenid2account":
                client(v(p, "app_id"), null, null);
                user = checkPassword(v(p, "user_name"), v(p, "password"));
                bind(user, v(p, "type"), v(p, "open_id"), v(p, "open_nickname"));
                break;
            case "v1/auth/mremoteaccesstoken":
                client(null, v(p, "client_key"), null);
                user = tokenUser(v(p, "access_token"));
                if (user == null) throw new ApiException(103, "令牌已过期");
                break;
            default:
                throw new ApiException(404, "接口不存在");
        }
        JsonObject o = userInfo(user);
        String token = newToken();
        tokens.put(token, s(user, "user_id"));
        o.addProperty("access_token", token);
        o.addProperty("refresh_token", newToken());
        return o;
    }

    // ------------------------------------------------------------------ WeChat's web API (sign-in stand-in)

    /** sns/oauth2/access_token by a code of the "wechat" table, then sns/userinfo by that token; else WeChat's error form. */
    synchronized JsonObject wechat(String path, Map<String, String> p) {
        JsonObject o = new JsonObject();
        boolean userInfo = path.equals("sns/userinfo");
        // In this stub the access_token step matches the code alone and ignores appid, secret and
        // grant_type, which WeChat's own sns/oauth2/access_token requires.
        JsonObject id = !userInfo ? find("wechat", "code", v(p, "code"))
                : v(p, "openid").equals(wechatTokens.get(v(p, "access_token"))) ? find("wechat", "openid", v(p, "openid")) : null;
        if (id == null) {
            o.addProperty("errcode", userInfo ? 40001 : 40029);
            o.addProperty("errmsg", userInfo ? "invalid credential" : "invalid code");
        } else if (userInfo) {
            o = id.deepCopy();
            o.remove("code");
        } else {
            // The success reply here carries only access_token, expires_in and openid, unlike
            // WeChat, whose reply also has refresh_token and scope.
            String token = newToken();
            wechatTokens.put(token, s(id, "openid"));
            o.addProperty("access_token", token);
            o.addProperty("expires_in", 7200);
            o.addProperty("openid", s(id, "openid"));
        }
        return o;
    }

    private void client(String appId, String key, String secret) {
        for (JsonObject c : list("clients")) {
            if ((appId == null || appId.equals(s(c, "app_id"))) && (key == null || key.equals(s(c, "client_key")))
                    && (secret == null || secret.equals(s(c, "client_secret")))) return;
        }
        throw new ApiException(102, "客户端验证失败");
    }

    private JsonObject checkPassword(String name, String password) {
        JsonObject u = find("users", "user_name", name);
        if (u == null || name.isEmpty() || !password.equals(s(u, "password"))) throw new ApiException(101, "用户名或密码错误");
        return u;
    }

    private JsonObject binding(String type, String openId) {
        for (JsonObject b : list("bindings")) {
            if (s(b, "type").equals(type) && s(b, "open_id").equals(openId)) return b;
        }
        return null;
    }

    private void bind(JsonObject user, String type, String openId, String nickname) {
        if (!type.equals("1") && !type.equals("2") || openId.isEmpty()) throw new ApiException(400, "第三方帐号信息不完整");
        JsonObject old = binding(type, openId);
        if (old != null && !s(old, "user_id").equals(s(user, "user_id"))) throw new ApiException(111, "该第三方帐号已绑定其他用户");
        unbind(s(user, "user_id"), type);
        JsonObject b = new JsonObject();
        b.addProperty("user_id", s(user, "user_id"));
        b.addProperty("type", type);
        b.addProperty("open_id", openId);
        b.addProperty("nickname", nickname);
        arr("bindings").add(b);
    }

    private boolean unbind(String userId, String type) {
        boolean found = false;
        for (Iterator<JsonElement> it = arr("bindings").iterator(); it.hasNext(); ) {
            JsonObject b = it.next().getAsJsonObject();
            if (s(b, "user_id").equals(userId) && s(b, "type").equals(type)) {
                it.remove();
                found = true;
            }
        }
        return found;
    }

    private JsonObject tokenUser(String token) {
        String id = tokens.get(token);
        return id == null ? null : find("users", "user_id", id);
    }

    private String newToken() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private JsonObject userInfo(JsonObject u) {
        JsonObject o = new JsonObject();
        o.addProperty("errcode", 0);
        o.addProperty("ret", 0);
        o.addProperty("msg", "ok");
        for (String k : new String[]{"user_id", "user_name", "user_realname", "icon", "role_code", "user_status", "class_id"}) {
            o.addProperty(k, s(u, k));
        }
        JsonObject c = find("classes", "class_id", s(u, "class_id"));
        JsonObject school = c == null ? null : find("schools", "school_id", s(c, "school_id"));
        o.addProperty("class_name", c == null ? "" : s(c, "class_name"));
        o.addProperty("school_id", school == null ? "" : s(school, "school_id"));
        o.addProperty("school_name", school == null ? "" : s(school, "school_name"));
        return o;
    }

    // ------------------------------------------------------------------ token-checked calls (data of the envelope)

    public synchronized JsonElement api(String path, String method, Map<String, String> p, List<Upload> files) {
        JsonObject me = tokenUser(v(p, "access_token"));
        if (me == null) throw new ApiException(103, "令牌已过期，请重新登录");
        String uid = s(me, "user_id");
        JsonObject myClass = find("classes", "class_id", s(me, "class_id"));
        String xd = myClass == null ? "" : s(myClass, "class_xd");
        JsonArray a = new JsonArray();
        JsonObject o = new JsonObject();
        switch (path) {
            case "v1/jc/public/getUserClassSchool":
                a.add(userInfo(me));
                return a;
            case "v1/user/getmycontact":
                o.addProperty("email", s(me, "email"));
                o.addProperty("mobile", s(me, "mobile"));
                return o;
            case "v1/user/getmythirdappaccount":
                for (JsonObject b : where("bindings", "user_id", uid)) {
                    JsonObject t = new JsonObject();
                    t.addProperty("type", s(b, "type"));
                    t.addProperty("status", 1);
                    t.addProperty("nickname", s(b, "nickname"));
                    a.add(t);
                }
                return a;
            case "v1/user/bindopenid":
                client(v(p, "app_id"), null, null);
                bind(me, v(p, "type"), v(p, "open_id"), v(p, "open_nickname"));
                return ok();
            case "v1/user/disassociationthirdaccount":
                if (!unbind(uid, v(p, "type"))) throw new ApiException(400, "未绑定该帐号");
                return ok();
            case "v1/user/getmobilecaptcha":
                if (!v(p, "mobile").matches("1\\d{10}")) throw new ApiException(400, "手机号码格式不正确");
                String code = String.format("%06d", random.nextInt(1000000));
                captchas.put(uid, new String[]{v(p, "mobile"), code, "" + (now() + 600)});
                lastSmsCode = code;
                System.out.println("[backend stand-in] SMS code for " + v(p, "mobile") + ": " + code);
                return ok();
            case "v1/user/checkmobilecaptcha":
                String[] c = captchas.get(uid);
                if (c == null || !c[0].equals(v(p, "mobile")) || !c[1].equals(v(p, "code")) || now() > Long.parseLong(c[2])) {
                    throw new ApiException(400, "验证码错误");
                }
                captchas.remove(uid);
                me.addProperty("mobile", c[0]);
                return ok();
            case "v1/user/bindemail":
                if (!v(p, "email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new ApiException(400, "邮箱格式不正确");
                me.addProperty("email", v(p, "email"));
                return ok();
            case "v1/user/resetPasswordByCurrentPasswd":
                if (!v(p, "current_password").equals(s(me, "password"))) throw new ApiException(400, "原密码错误");
                if (!v(p, "password").matches("\\S{6,30}")) throw new ApiException(400, "新密码须为6-30位且不含空格");
                me.addProperty("password", v(p, "password"));
                return ok();
            case "v1/mobile/addsuggest":
                if (v(p, "content").trim().isEmpty()) throw new ApiException(400, "反馈内容不能为空");
                o.addProperty("user_id", uid);
                o.addProperty("content", v(p, "content"));
                o.addProperty("time", now());
                arr("feedback").add(o);
                return ok();
            case "v1/share/post":   // SharePopupWindow's DoDo-community cell (ShareDataBean.dodo_post_share_url)
            case "v1/share/log":    // SharePopupWindow after a platform share (ShareDataBean.dodo_share_log_url)
                if (v(p, "id").isEmpty()) throw new ApiException(400, "分享内容不存在");
                o.addProperty("user_id", uid);
                for (String k : new String[]{"id", "type", "des", "pid"}) if (p.containsKey(k)) o.addProperty(k, v(p, k));
                o.addProperty("time", now());
                arr(path.endsWith("post") ? "shares" : "share_logs").add(o);
                return ok();
            case "v1/jc/public/contactBookForIm":
                return contacts(me, myClass);
            case "v1/jc/public/getStudentHomePageData":
                JsonObject home = db.getAsJsonObject("home");
                o.add("banner_list", home.get("banner_list").deepCopy());
                o.add("dzkb_list", resources(home.getAsJsonArray("dzkb")));
                o.add("ktsl_list", resources(home.getAsJsonArray("ktsl")));
                for (JsonObject s : list("subjects")) {
                    if (has(s.getAsJsonArray("xd"), xd)) a.add(pick(s, "subject_code", "subject_name", "subject_cover"));
                }
                o.add("subject_list", a);
                return o;
            case "v1/jc/resource/getResourceInfo":
                return mainResource(found(find("resources", "resource_id", v(p, "id")), "资源不存在"));
            case "v1/jc/StudentStudy/subjectGradeList":
                JsonObject subject = found(find("subjects", "subject_code", v(p, "subject_code")), "学科不存在");
                for (JsonObject stage : objects(subject.getAsJsonArray("stages"))) {
                    List<JsonObject> vs = objects(stage.getAsJsonArray("versions"));
                    JsonObject ver = vs.isEmpty() ? null : vs.get(0);
                    String cur = versions.get(uid + "|" + s(subject, "subject_code") + "|" + s(stage, "stage_code"));
                    for (JsonObject x : vs) if (s(x, "version_code").equals(cur)) ver = x;
                    JsonObject st = pick(stage, "stage_code", "stage_name");
                    st.addProperty("version_code", ver == null ? "" : s(ver, "version_code"));
                    st.addProperty("version_name", ver == null ? "" : s(ver, "version_name"));
                    JsonArray vols = ver == null ? new JsonArray() : volumes(ver, subject);
                    st.addProperty("volume_count", vols.size());
                    st.add("grade_list", vols);
                    a.add(st);
                }
                return a;
            case "v1/jc/StudentStudy/changeSubjectVersion":
                for (JsonObject x : objects(stage(v(p, "subject_code"), v(p, "stage_code")).getAsJsonArray("versions"))) {
                    a.add(pick(x, "version_code", "version_name"));
                }
                return a;
            case "v1/jc/StudentStudy/gradeListByXdSubjectVersion":
                JsonObject ver = version(v(p, "subject_code"), v(p, "stage_code"), v(p, "version_code"));
                versions.put(uid + "|" + v(p, "subject_code") + "|" + v(p, "stage_code"), v(p, "version_code"));
                return volumes(ver, find("subjects", "subject_code", v(p, "subject_code")));
            case "v1/jc/StudentStudy/unitList":
                JsonObject vol = null;
                for (JsonObject x : objects(version(v(p, "subject"), v(p, "stage"), v(p, "version")).getAsJsonArray("volumes"))) {
                    if (s(x, "volume_code").equals(v(p, "grade"))) vol = x;
                }
                for (JsonObject u : objects(found(vol, "分册不存在").getAsJsonArray("units"))) {
                    JsonObject n = pick(u, "id", "title");
                    n.addProperty("fid", "0");
                    JsonArray child = new JsonArray();
                    for (JsonObject ch : objects(u.getAsJsonArray("child"))) {
                        JsonObject k = pick(ch, "id", "title");
                        k.addProperty("fid", s(u, "id"));
                        child.add(k);
                    }
                    n.addProperty("have_child", child.size() > 0 ? 1 : 0);
                    n.add("child", child);
                    a.add(n);
                }
                return a;
            case "v1/jc/StudentStudy/studyResourceList":
                for (JsonObject r : where("resources", "nid", v(p, "nid"))) {
                    JsonObject n = pick(r, "resource_id", "resource_title", "create_time", "file_type");
                    n.addProperty("study_resource_size", s(r, "size"));
                    n.addProperty("play_url", "{base}files/" + s(r, "file"));
                    a.add(n);
                }
                return a;
            case "v1/jc/StudentExamine/examineInfo":
                for (JsonObject e : where("exams", "class_id", s(me, "class_id"))) {
                    JsonObject n = e.deepCopy();
                    long t = System.currentTimeMillis();
                    n.addProperty("date_status", t < date(s(e, "start_date")) ? 1 : t > date(s(e, "end_date")) ? 3 : 2);
                    a.add(n);
                }
                return a;
            case "v1/jc/StudentExamine/subjectKnowledge":
                return copy(where("knowledge", "subject_code", v(p, "subject_code")));
            case "v1/jc/StudentExamine/myExamRecord":
                for (JsonObject t : where("my_tests", "user_id", uid)) {
                    JsonObject n = t.deepCopy();
                    n.addProperty("statusName", s(t, "status").equals("1") ? "已完成" : "未完成");
                    a.add(n);
                }
                return a;
            case "v1/mobile/getquestionlist":
            case "v1/mobile/myquestionlist":
                List<JsonObject> qs = path.equals("v1/mobile/myquestionlist") ? where("questions", "user_id", uid) : list("questions");
                for (JsonObject q : offset(newest(qs, "timestamp"), p)) a.add(questionItem(q));
                return a;
            case "v1/mobile/myanswerlist":
                for (JsonObject an : offset(newest(where("answers", "user_id", uid), "timestamp"), p)) {
                    JsonObject q = find("questions", "id", s(an, "question_id"));
                    JsonObject d = answerDetail(an, uid);
                    JsonObject n = pick(an, "id", "question_id", "timestamp");
                    n.addProperty("question_title", q == null ? "" : s(q, "title"));
                    n.addProperty("answer_user_icon", s(me, "icon"));
                    n.addProperty("answer_content", s(an, "content"));
                    n.add("agree", d.get("agree_count"));
                    n.add("against", d.get("against_count"));
                    n.add("comment_count", d.get("comment_count"));
                    a.add(n);
                }
                return a;
            case "v1/jc/public/tokenize":
                return tokenize(v(p, "content"), n(p, "num", 5));
            case "v1/jc/question/addQuestion":
                return addQuestion(uid, p, files);
            case "v1/jc/question/getQuestionInfo":
                return questionDetail(found(find("questions", "id", v(p, "id")), "问题不存在"), uid);
            case "v1/jc/question/getAnswerList":
                found(find("questions", "id", v(p, "id")), "问题不存在");
                for (JsonObject an : page(newest(where("answers", "question_id", v(p, "id")), "timestamp"), p)) {
                    a.add(answerDetail(an, uid));
                }
                return a;
            case "v1/jc/question/getAnswerInfo":
                return answerDetail(found(find("answers", "id", v(p, "id")), "回答不存在"), uid);
            case "v1/jc/question/voteForAnswer":
                return vote(uid, found(find("answers", "id", v(p, "id")), "回答不存在"), v(p, "action"));
            case "v1/jc/question/addAnswer":
                return addAnswer(uid, p, files);
            case "v1/jc/public/addCollect":
            case "v1/jc/public/delCollect":
                return collect(uid, v(p, "type"), v(p, "id"), path.endsWith("addCollect"));
            case "v1/jc/question/collectedQuestion":
                List<JsonObject> cs = newest(where("collections", "user_id", uid), "time");
                List<JsonObject> mine = new ArrayList<>();
                for (JsonObject col : cs) {
                    JsonObject q = find("questions", "id", s(col, "id"));
                    if (s(col, "type").equals("question") && q != null) mine.add(q);
                }
                for (JsonObject q : page(mine, p)) a.add(method.equals("GET") ? questionItem(q) : questionDetail(q, uid));
                return a;
            case "v1/jc/assignment/myAssignmentList":
                String classId = v(p, "class_id").equals("0") || v(p, "class_id").isEmpty() ? s(me, "class_id") : v(p, "class_id");
                List<JsonObject> hs = new ArrayList<>();
                for (JsonObject h : where("homework", "class_id", s(me, "class_id"))) {
                    String type = v(p, "type");
                    if (s(h, "class_id").equals(classId) && (type.equals("0") || type.isEmpty() || type.equals(s(h, "type")))) hs.add(h);
                }
                for (JsonObject h : offset(newest(hs, "post_time"), p)) {
                    JsonObject n = pick(h, "id", "title", "subject_name", "type", "class_id", "post_time", "duedate");
                    n.addProperty("user_name", realName(s(h, "teacher_id")));
                    n.addProperty("homeTitle", new SimpleDateFormat("yyyy-MM-dd").format(new Date(h.get("post_time").getAsLong() * 1000)));
                    n.addProperty("state", submission(h, uid).get("state").getAsInt());
                    a.add(n);
                }
                return a;
            case "v1/jc/assignment/myAssignmentDetail":
                JsonObject h = find("homework", "id", v(p, "id"));
                if (h == null || !s(h, "class_id").equals(s(me, "class_id"))) throw new ApiException(404, "作业不存在");
                o = pick(h, "id", "title", "subject_name", "description", "post_time", "duedate", "attachment");
                o.addProperty("user_name", realName(s(h, "teacher_id")));
                o.add("ssignment_pic", h.get("pics").deepCopy());
                JsonObject sub = submission(h, uid);
                for (String k : new String[]{"turn_content", "turn_impression", "state"}) o.add(k, sub.get(k));
                o.addProperty("stateName", new String[]{"未提交", "已提交", "已批改"}[sub.get("state").getAsInt()]);
                return o;
            case "v1/jc/public/getCommentList":
                List<JsonObject> cl = new ArrayList<>();
                for (JsonObject cm : where("comments", "type", v(p, "type"))) if (s(cm, "type_id").equals(v(p, "type_id"))) cl.add(cm);
                cl = newest(cl, "time");
                Collections.reverse(cl);
                for (JsonObject cm : page(cl, p)) {
                    JsonObject n = pick(cm, "content", "time");
                    n.addProperty("user_name", realName(s(cm, "user_id")));
                    n.addProperty("user_avatar", s(find("users", "user_id", s(cm, "user_id")), "icon"));
                    a.add(n);
                }
                return a;
            case "v1/jc/evaluate/evaluateInfoById":
                JsonObject e = found(find("evaluations", "id", v(p, "id")), "评价不存在");
                o = pick(e, "id", "medal_name", "medal_icon", "description", "type");
                o.addProperty("user_name", realName(s(e, "teacher_id")));
                for (JsonElement t : e.getAsJsonArray("target")) {
                    JsonObject u = find("users", "user_id", t.getAsString());
                    JsonObject n = new JsonObject();
                    n.addProperty("user_name", s(u, "user_realname"));
                    n.addProperty("user_avatar", s(u, "icon"));
                    a.add(n);
                }
                o.add("target_user", a);
                return o;
            case "v1/jc/public/studentGradeList":
                return copy(where("grades", "xd", xd));
            case "v1/jc/public/subjectList":
                for (JsonObject s : list("subjects")) {
                    if (!has(s.getAsJsonArray("xd"), v(p, "xd"))) continue;
                    JsonObject n = new JsonObject();
                    n.addProperty("code", s(s, "subject_code"));
                    n.addProperty("name", s(s, "subject_name"));
                    a.add(n);
                }
                return a;
            default:
                throw new ApiException(404, "接口不存在");
        }
    }

    private JsonObject contacts(JsonObject me, JsonObject myClass) {
        JsonObject o = new JsonObject();
        JsonArray schools = new JsonArray();
        JsonArray classes = new JsonArray();
        JsonArray people = new JsonArray();
        if (myClass != null) {
            JsonObject school = find("schools", "school_id", s(myClass, "school_id"));
            if (school != null) schools.add(school.deepCopy());
            JsonObject c = myClass.deepCopy();
            c.addProperty("school_name", school == null ? "" : s(school, "school_name"));
            classes.add(c);
            for (JsonObject u : where("users", "class_id", s(myClass, "class_id"))) {
                if (s(u, "user_id").equals(s(me, "user_id"))) continue;
                JsonObject n = pick(u, "user_id", "user_name", "sex", "icon");
                n.addProperty("real_name", s(u, "user_realname"));
                n.addProperty("user_avatar_160", s(u, "icon"));
                n.addProperty("role_code", Integer.parseInt(s(u, "role_code")));
                n.addProperty("role", s(u, "role_code").equals("1") ? "学生" : "老师");
                people.add(n);
            }
        }
        o.add("schools", schools);
        o.add("classes", classes);
        o.add("contacets", people);
        return o;
    }

    private JsonArray resources(JsonArray ids) {
        JsonArray a = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject r = find("resources", "resource_id", id.getAsString());
            if (r != null) a.add(mainResource(r));
        }
        return a;
    }

    private JsonObject mainResource(JsonObject r) {
        JsonObject o = pick(r, "resource_id", "resource_title", "file_type", "view_count");
        String url = "{base}files/" + s(r, "file");
        boolean video = s(r, "file_type").equals("mp4");
        o.addProperty("resource_cover", "{base}files/cover.png");
        o.addProperty("play_url", url);
        o.addProperty("pdf_path", video ? "" : url);
        o.addProperty("file_path", video ? url : "");
        return o;
    }

    private JsonObject stage(String subjectCode, String stageCode) {
        JsonObject subject = found(find("subjects", "subject_code", subjectCode), "学科不存在");
        for (JsonObject st : objects(subject.getAsJsonArray("stages"))) {
            if (s(st, "stage_code").equals(stageCode)) return st;
        }
        throw new ApiException(404, "学段不存在");
    }

    private JsonObject version(String subjectCode, String stageCode, String versionCode) {
        for (JsonObject x : objects(stage(subjectCode, stageCode).getAsJsonArray("versions"))) {
            if (s(x, "version_code").equals(versionCode)) return x;
        }
        throw new ApiException(404, "版本不存在");
    }

    private JsonArray volumes(JsonObject version, JsonObject subject) {
        JsonArray a = new JsonArray();
        for (JsonObject x : objects(version.getAsJsonArray("volumes"))) {
            JsonObject n = pick(x, "volume_code", "volume_name");
            n.addProperty("volume_cover", s(subject, "subject_cover"));
            a.add(n);
        }
        return a;
    }

    // ------------------------------------------------------------------ questions and answers

    private JsonArray tags(JsonObject q) {
        JsonArray a = new JsonArray();
        for (JsonElement t : q.getAsJsonArray("tags")) {
            JsonObject n = new JsonObject();
            n.add("tag_name", t);
            a.add(n);
        }
        return a;
    }

    private JsonObject questionItem(JsonObject q) {
        JsonObject u = find("users", "user_id", s(q, "user_id"));
        JsonObject o = pick(q, "id", "title", "timestamp");
        o.addProperty("icon", s(u, "icon"));
        o.addProperty("real_name", s(u, "user_realname"));
        o.addProperty("answer_count", where("answers", "question_id", s(q, "id")).size());
        o.add("tags", tags(q));
        return o;
    }

    private JsonObject questionDetail(JsonObject q, String uid) {
        JsonObject u = find("users", "user_id", s(q, "user_id"));
        JsonObject o = pick(q, "id", "title", "content");
        o.addProperty("user_name", s(u, "user_realname"));
        o.addProperty("user_avatar", s(u, "icon"));
        o.add("post_time", q.get("timestamp"));
        o.addProperty("answer_num", where("answers", "question_id", s(q, "id")).size());
        int count = 0;
        int mine = 0;
        for (JsonObject c : where("collections", "id", s(q, "id"))) {
            if (!s(c, "type").equals("question")) continue;
            count++;
            if (s(c, "user_id").equals(uid)) mine = 1;
        }
        o.addProperty("collect_count", count);
        o.addProperty("is_collect", mine);
        o.add("tags", tags(q));
        return o;
    }

    private JsonObject answerDetail(JsonObject an, String uid) {
        JsonObject u = find("users", "user_id", s(an, "user_id"));
        JsonObject o = pick(an, "id", "question_id", "content", "pic");
        o.addProperty("user_name", s(u, "user_realname"));
        o.addProperty("user_avatar", s(u, "icon"));
        o.addProperty("role_name", s(u, "role_code").equals("1") ? "学生" : "老师");
        o.addProperty("post_time", s(an, "timestamp"));
        int agree = 0;
        int against = 0;
        String myVote = "";
        for (JsonObject vt : where("votes", "answer_id", s(an, "id"))) {
            if (s(vt, "action").equals("agree")) agree++;
            else against++;
            if (s(vt, "user_id").equals(uid)) myVote = s(vt, "action");
        }
        o.addProperty("agree_count", agree);
        o.addProperty("against_count", against);
        o.addProperty("agree_status", myVote.equals("agree") ? 1 : 0);
        o.addProperty("against_status", myVote.equals("against") ? 1 : 0);
        int comments = 0;
        for (JsonObject c : where("comments", "type_id", s(an, "id"))) if (s(c, "type").equals("answer")) comments++;
        o.addProperty("comment_count", comments);
        return o;
    }

    private JsonObject vote(String uid, JsonObject an, String action) {
        JsonObject mine = null;
        for (JsonObject vt : where("votes", "answer_id", s(an, "id"))) if (s(vt, "user_id").equals(uid)) mine = vt;
        String held = mine == null ? "" : s(mine, "action");
        boolean done;
        switch (action) {
            case "agree":
            case "against":
                done = held.isEmpty();
                if (done) {
                    JsonObject vt = new JsonObject();
                    vt.addProperty("answer_id", s(an, "id"));
                    vt.addProperty("user_id", uid);
                    vt.addProperty("action", action);
                    arr("votes").add(vt);
                }
                break;
            case "cancel_agree":
            case "cancel_against":
                done = action.equals("cancel_" + held);
                if (done) arr("votes").remove(mine);
                break;
            default:
                throw new ApiException(400, "未知操作");
        }
        JsonObject o = new JsonObject();
        o.addProperty("status", done);
        return o;
    }

    private JsonObject addQuestion(String uid, Map<String, String> p, List<Upload> files) {
        String title = v(p, "title").trim();
        String content = v(p, "content").trim();
        if (title.isEmpty() || content.isEmpty() || v(p, "tags").trim().isEmpty()) throw new ApiException(400, "标题、内容和标签不能为空");
        if (v(p, "xk").isEmpty() || v(p, "xd").isEmpty() || v(p, "nj").isEmpty()) throw new ApiException(400, "请选择年级和学科");
        StringBuilder html = new StringBuilder(content);
        for (String url : save(files)) html.append("<p><img src=\"").append(url).append("\"></p>");
        JsonArray tags = new JsonArray();
        for (String t : v(p, "tags").split(",")) {
            if (t.trim().isEmpty()) continue;
            tags.add(t.trim());
            if (!has(arr("tags"), t.trim())) arr("tags").add(t.trim());
        }
        JsonObject q = new JsonObject();
        q.addProperty("id", nextId("questions"));
        q.addProperty("user_id", uid);
        for (String k : new String[]{"xk", "xd", "nj"}) q.addProperty(k, v(p, k));
        q.addProperty("title", title);
        q.addProperty("content", html.toString());
        q.add("tags", tags);
        q.addProperty("timestamp", now());
        arr("questions").add(q);
        return ok();
    }

    private JsonObject addAnswer(String uid, Map<String, String> p, List<Upload> files) {
        found(find("questions", "id", v(p, "id")), "问题不存在");
        if (v(p, "content").trim().isEmpty() && files.isEmpty()) throw new ApiException(400, "回答内容不能为空");
        JsonArray pics = new JsonArray();
        for (String url : save(files)) pics.add(url);
        JsonObject an = new JsonObject();
        an.addProperty("id", nextId("answers"));
        an.addProperty("question_id", v(p, "id"));
        an.addProperty("user_id", uid);
        an.addProperty("content", v(p, "content").trim());
        an.add("pic", pics);
        an.addProperty("timestamp", now());
        arr("answers").add(an);
        return ok();
    }

    private JsonObject collect(String uid, String type, String id, boolean add) {
        if (type.isEmpty() || id.isEmpty()) throw new ApiException(400, "参数错误");
        if (type.equals("question")) found(find("questions", "id", id), "问题不存在");
        JsonObject held = null;
        for (JsonObject c : where("collections", "user_id", uid)) if (s(c, "type").equals(type) && s(c, "id").equals(id)) held = c;
        if (add) {
            if (held != null) throw new ApiException(400, "已经收藏过了");
            JsonObject c = new JsonObject();
            c.addProperty("user_id", uid);
            c.addProperty("type", type);
            c.addProperty("id", id);
            c.addProperty("time", now());
            arr("collections").add(c);
        } else {
            if (held == null) throw new ApiException(400, "尚未收藏");
            arr("collections").remove(held);
        }
        return ok();
    }

    private JsonArray tokenize(String content, int num) {
        Set<String> out = new LinkedHashSet<>();
        for (JsonElement t : arr("tags")) if (!content.isEmpty() && content.contains(t.getAsString())) out.add(t.getAsString());
        final Map<String, Integer> used = new HashMap<>();
        for (JsonObject q : list("questions")) {
            for (JsonElement t : q.getAsJsonArray("tags")) used.merge(t.getAsString(), 1, Integer::sum);
        }
        List<String> all = new ArrayList<>();
        for (JsonElement t : arr("tags")) all.add(t.getAsString());
        all.sort(Comparator.comparing((String t) -> -used.getOrDefault(t, 0)));
        out.addAll(all);
        JsonArray a = new JsonArray();
        for (String t : out) if (a.size() < num) a.add(t);
        return a;
    }

    private List<String> save(List<Upload> files) {
        List<String> urls = new ArrayList<>();
        for (Upload f : files) {
            String type = f.contentType == null ? "" : f.contentType;
            String ext = f.fileName != null && f.fileName.matches(".*\\.[A-Za-z0-9]{1,5}") ? f.fileName.substring(f.fileName.lastIndexOf('.'))
                    : type.contains("png") ? ".png" : ".jpg";
            String name = "upload" + (++uploads) + ext.toLowerCase();
            try {
                Files.write(new File(uploadDir, name).toPath(), f.data);
            } catch (IOException e) {
                throw new ApiException(500, "图片保存失败");
            }
            urls.add("{base}files/" + name);
        }
        return urls;
    }

    private JsonObject submission(JsonObject h, String uid) {
        for (JsonObject sub : where("submissions", "homework_id", s(h, "id"))) {
            if (s(sub, "user_id").equals(uid)) return sub;
        }
        JsonObject none = new JsonObject();
        none.addProperty("turn_content", "");
        none.addProperty("turn_impression", 0);
        none.addProperty("state", 0);
        return none;
    }

    // ------------------------------------------------------------------ Baidu cloud search (CloudSearchCenter)

    /**
     * The cloud search, detail and reverse-geocode services, over the schools as the place table. The query must
     * end with its sign (MD5 hex of the query before "&sign="); the reverse geocode also needs a token.
     */
    public synchronized JsonObject cloud(String path, String query, Map<String, String> p) {
        JsonObject o = new JsonObject();
        int at = query == null ? -1 : query.lastIndexOf("&sign=");
        if (at < 0 || !md5(query.substring(0, at)).equals(query.substring(at + 6))) return status(o, 211, "sign error");
        JsonArray a = new JsonArray();
        // This stub filters schools by q alone and ignores ak and geotable_id, which Baidu's
        // geosearch/v3/local requires to choose the key and the place table.
        if (path.equals("geosearch/v3/local")) {
            for (JsonObject x : list("schools")) if (s(x, "school_name").contains(v(p, "q"))) a.add(pick(x, "school_id", "school_name"));
            o.addProperty("total", a.size());
        } else if (path.startsWith("geosearch/v3/detail/")) {
            JsonObject x = find("schools", "school_id", path.substring("geosearch/v3/detail/".length()));
            if (x == null) return status(o, 2, "not found");
            a.add(pick(x, "school_id", "school_name"));
        } else if (path.equals("cloudrgc/v1")) {
            if (v(p, "token").isEmpty()) return status(o, 101, "no token");
            if (!v(p, "location").matches("-?[0-9.]+,-?[0-9.]+")) return status(o, 1, "bad location");
            o.addProperty("formatted_address", v(p, "location"));
        } else {
            return status(o, 3, "no such service");
        }
        o.add("contents", a);
        return status(o, 0, "ok");
    }

    private static JsonObject status(JsonObject o, int status, String message) {
        o.addProperty("status", status);
        o.addProperty("message", message);
        return o;
    }

    private static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ------------------------------------------------------------------ helpers

    private static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("status", true);
        return o;
    }

    private String realName(String userId) {
        return s(find("users", "user_id", userId), "user_realname");
    }

    private String nextId(String table) {
        int max = 0;
        for (JsonObject o : list(table)) max = Math.max(max, Integer.parseInt(s(o, "id")));
        return "" + (max + 1);
    }

    private JsonArray arr(String table) {
        return db.getAsJsonArray(table);
    }

    private static List<JsonObject> objects(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        if (a != null) for (JsonElement e : a) l.add(e.getAsJsonObject());
        return l;
    }

    private List<JsonObject> list(String table) {
        return objects(arr(table));
    }

    private List<JsonObject> where(String table, String key, String value) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : list(table)) if (s(o, key).equals(value)) l.add(o);
        return l;
    }

    private JsonObject find(String table, String key, String value) {
        List<JsonObject> l = where(table, key, value);
        return l.isEmpty() ? null : l.get(0);
    }

    private static JsonObject found(JsonObject o, String msg) {
        if (o == null) throw new ApiException(404, msg);
        return o;
    }

    private static JsonObject pick(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) if (from.has(k)) o.add(k, from.get(k).deepCopy());
        return o;
    }

    private static JsonArray copy(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        for (JsonObject o : l) a.add(o.deepCopy());
        return a;
    }

    private static boolean has(JsonArray a, String value) {
        for (JsonElement e : a) if (e.getAsString().equals(value)) return true;
        return false;
    }

    private static List<JsonObject> newest(List<JsonObject> l, final String key) {
        List<JsonObject> c = new ArrayList<>(l);
        c.sort(Comparator.comparingLong((JsonObject o) -> -o.get(key).getAsLong()));
        return c;
    }

    /** Offset paging: items [start, start+count). */
    private static List<JsonObject> offset(List<JsonObject> l, Map<String, String> p) {
        int start = Math.max(0, n(p, "start", 0));
        int count = n(p, "count", 10);
        return l.subList(Math.min(start, l.size()), Math.min(l.size(), start + Math.max(count, 0)));
    }

    /** Page-number paging: num per page, page from 1 (lower values count as 1). */
    private static List<JsonObject> page(List<JsonObject> l, Map<String, String> p) {
        int num = Math.max(0, n(p, "num", 10));
        int start = (Math.max(1, n(p, "page", 1)) - 1) * num;
        return l.subList(Math.min(start, l.size()), Math.min(l.size(), start + num));
    }

    static String s(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }

    static String v(Map<String, String> p, String key) {
        String value = p.get(key);
        return value == null ? "" : value;
    }

    private static int n(Map<String, String> p, String key, int def) {
        try {
            return Integer.parseInt(v(p, key).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static long date(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
