package stubs.backend;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The backend stand-in's rules that the app's jobs rest on: token check, login, paging, stored writes. */
public class BackendServerTest {

    private static final String CLIENT = "app_id=10001&client_key=dodo_student_key&client_secret=dodo_student_secret";
    private BackendServer server;

    @Before
    public void setUp() throws Exception { server = BackendServer.start(0); }

    @After
    public void tearDown() { server.stop(); }

    @Test
    public void unknownTokenIsRefusedWith103() throws Exception {
        JsonObject o = call("v1/mobile/getquestionlist", "access_token=nope&sort=0&start=0&count=10");
        assertEquals(103, o.get("errcode").getAsInt());
        assertTrue(o.get("data").isJsonNull());
    }

    @Test
    public void loginChecksPasswordAndClient() throws Exception {
        JsonObject bad = call("v1/auth/mobileapplogin", CLIENT + "&device_type=2&username=student1&password=wrong");
        assertEquals(1, bad.get("ret").getAsInt());
        assertNotEquals(0, bad.get("errcode").getAsInt());
        assertFalse(bad.has("access_token"));
        bad = call("v1/auth/mobileapplogin", "app_id=10001&client_key=x&client_secret=y&username=student1&password=123456");
        assertNotEquals(0, bad.get("errcode").getAsInt());
        JsonObject user = call("v1/auth/mobileapplogin", CLIENT + "&device_type=2&username=student1&password=123456");
        assertEquals(0, user.get("errcode").getAsInt());
        assertEquals("1", user.get("role_code").getAsString());
        assertEquals("1", user.get("user_status").getAsString());
        JsonArray info = send("GET", "v1/jc/public/getUserClassSchool?user_id=1001&access_token=" + user.get("access_token").getAsString(),
                null, null).getAsJsonArray("data");
        assertEquals("初二(1)", info.get(0).getAsJsonObject().get("class_name").getAsString());
    }

    @Test
    public void thirdPartyLoginNeedsABinding() throws Exception {
        JsonObject o = call("v1/auth/gettokenbyopenid", "app_id=10001&type=2&open_id=wx-9");
        assertEquals("110/1", o.get("errcode").getAsInt() + "/" + o.get("ret").getAsInt());
        o = call("v1/auth/bindopenid2account", "app_id=10001&type=2&open_id=wx-9&open_nickname=n&user_name=student1&password=123456");
        assertEquals(0, o.get("errcode").getAsInt());
        o = call("v1/auth/gettokenbyopenid", "app_id=10001&type=2&open_id=wx-9");
        assertEquals("1001", o.get("user_id").getAsString());
    }

    @Test
    public void listsArePagedAsAsked() throws Exception {
        String t = login();
        JsonArray first = call("v1/mobile/getquestionlist", t + "&sort=0&start=0&count=3").getAsJsonArray("data");
        assertEquals(3, first.size());
        assertEquals("4", first.get(0).getAsJsonObject().get("id").getAsString());
        JsonArray rest = call("v1/mobile/getquestionlist", t + "&sort=0&start=3&count=3").getAsJsonArray("data");
        assertEquals(1, rest.size());
        assertEquals(1, call("v1/jc/question/getAnswerList", t + "&id=1&num=1&page=2").getAsJsonArray("data").size());
        assertEquals(0, call("v1/jc/question/getAnswerList", t + "&id=1&num=1&page=3").getAsJsonArray("data").size());
    }

    @Test
    public void addedQuestionAndCollectionShowInLaterReads() throws Exception {
        String t = login();
        byte[] photo = Files.readAllBytes(Paths.get("stubs/backend/files/cover.png"));
        String b = "XyZ";
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        String[][] parts = {{"access_token", t.substring(13)}, {"xk", "GS002"}, {"xd", "2"}, {"nj", "8"},
                {"title", "勾股定理怎么证明？"}, {"content", "<p>求证明方法</p>"}, {"tags", "勾股定理,三角形"}};
        for (String[] p : parts) {
            body.write(("--" + b + "\r\nContent-Disposition: form-data; name=\"" + p[0] + "\"\r\nContent-Type: application/json; charset=UTF-8\r\n\r\n\""
                    + p[1].replace("<", "\\u003c").replace(">", "\\u003e") + "\"\r\n").getBytes(StandardCharsets.UTF_8));
        }
        body.write(("--" + b + "\r\nContent-Disposition: form-data; name=\"photo0\"; filename=\"a.png\"\r\nContent-Type: image/png\r\n\r\n")
                .getBytes(StandardCharsets.UTF_8));
        body.write(photo);
        body.write(("\r\n--" + b + "--\r\n").getBytes(StandardCharsets.UTF_8));
        JsonObject o = send("POST", "v1/jc/question/addQuestion", "multipart/form-data; boundary=" + b, body.toByteArray());
        assertTrue(o.getAsJsonObject("data").get("status").getAsBoolean());

        JsonObject mine = call("v1/mobile/myquestionlist", t + "&sort=0&start=0&count=10").getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("勾股定理怎么证明？", mine.get("title").getAsString());
        String id = mine.get("id").getAsString();
        assertTrue(call("v1/jc/public/addCollect", t + "&type=question&id=" + id).getAsJsonObject("data").get("status").getAsBoolean());
        JsonObject q = call("v1/jc/question/getQuestionInfo", t + "&id=" + id).getAsJsonObject("data");
        assertEquals(1, q.get("is_collect").getAsInt());
        String content = q.get("content").getAsString();
        assertTrue(content, content.startsWith("<p>求证明方法</p><p><img src=\"" + server.baseUrl() + "files/"));
        String url = content.substring(content.indexOf("src=\"") + 5, content.lastIndexOf('"'));
        assertArrayEquals(photo, ((HttpURLConnection) new URL(url).openConnection()).getInputStream().readAllBytes());
    }

    @Test
    public void mobileBindingNeedsTheIssuedCodeAndPasswordTheOldOne() throws Exception {
        String t = login();
        assertTrue(call("v1/user/getmobilecaptcha", t + "&mobile=13911112222").getAsJsonObject("data").get("status").getAsBoolean());
        String wrong = Store.lastSmsCode().equals("000000") ? "111111" : "000000";
        assertTrue(call("v1/user/checkmobilecaptcha", t + "&mobile=13911112222&code=" + wrong).get("data").isJsonNull());
        call("v1/user/checkmobilecaptcha", t + "&mobile=13911112222&code=" + Store.lastSmsCode());
        assertEquals("13911112222", call("v1/user/getmycontact", t).getAsJsonObject("data").get("mobile").getAsString());

        JsonObject bad = call("v1/user/resetPasswordByCurrentPasswd", t + "&current_password=nope&password=abcdef&user_id=1001");
        assertNotEquals(0, bad.get("errcode").getAsInt());
        call("v1/user/resetPasswordByCurrentPasswd", t + "&current_password=123456&password=abcdef&user_id=1001");
        assertEquals(0, call("v1/auth/mobileapplogin", CLIENT + "&username=student1&password=abcdef").get("errcode").getAsInt());
    }

    private String login() throws Exception {
        return "access_token=" + call("v1/auth/mobileapplogin", CLIENT + "&device_type=2&username=student1&password=123456")
                .get("access_token").getAsString();
    }

    private JsonObject call(String path, String form) throws Exception {
        return send("POST", path, "application/x-www-form-urlencoded", form.getBytes(StandardCharsets.UTF_8));
    }

    private JsonObject send(String method, String path, String type, byte[] body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", type);
            try (OutputStream o = c.getOutputStream()) {
                o.write(body);
            }
        }
        assertEquals(200, c.getResponseCode());
        return new JsonParser().parse(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
