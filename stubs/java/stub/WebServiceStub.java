/*
 * Stand-in for the app's web service, for runs and tests here. It serves GetLogin, GetDownload
 * and UploadData under /webService1.asmx/ from the users and cases in stubs/data.json, keeps
 * what is uploaded, and leaves uploaded cases out of later downloads.
 */
package stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class WebServiceStub {

    private static final String PREFIX = "/webService1.asmx/";
    private static final Path DATA_FILE = Paths.get("stubs", "data.json");
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    // ---- data file and reply shapes (field names are the JSON keys the app's Gson reads) ----

    static final class DataFile {
        List<User> Users;
    }

    static final class User {
        String UserName;
        String Password;
        int UserID;
        String FullName;
        String Mobile;
        String Title;
        List<GramPanchayat> GramPanchayat;
        List<Case> ReliefCases;
        List<Case> RejectedCases;
    }

    static final class GramPanchayat {
        int GramPanchayatID;
        String GramPanchayatName;
    }

    /** A relief or rejected case; ReasonForRejection is only set on rejected ones. */
    static final class Case {
        String GramPanchayatID;
        String CaseID;
        String Department;
        String GrievanceNo;
        String ComplainantName;
        String Detail;
        String ActionTakenByDepartment;
        String MobileNO;
        String ReasonForRejection;
    }

    /** One entry of GetLogin's Data. */
    static final class SignUp {
        int UserID;
        String FullName;
        String Mobile;
        String Title;
    }

    static final class Download {
        List<GramPanchayat> GramPanchayat;
        List<Case> ReliefCases;
        List<Case> RejectedCases;
    }

    // ---- state ----

    private final HttpServer server;
    private final List<User> users;
    /** Keys "UserID/REC/CaseID" or "UserID/RJC/CaseID" of the cases already uploaded. */
    private final Set<String> uploaded = new HashSet<>();
    private final Path uploadDir;

    private WebServiceStub(HttpServer server, List<User> users, Path uploadDir) {
        this.server = server;
        this.users = users;
        this.uploadDir = uploadDir;
    }

    /** Loads stubs/data.json (relative to the working directory) and serves on the given port. */
    public static WebServiceStub start(int port) throws IOException {
        DataFile data;
        try (Reader reader = Files.newBufferedReader(DATA_FILE, StandardCharsets.UTF_8)) {
            data = GSON.fromJson(reader, DataFile.class);
        }
        Path uploadDir = Files.createTempDirectory("webservice-stub-uploads");
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        WebServiceStub stub = new WebServiceStub(server, data.Users, uploadDir);
        server.createContext(PREFIX, stub::handle);
        server.start();
        return stub;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 80;
        WebServiceStub stub = start(port);
        System.out.println("Web service stand-in on port " + port + ", uploads in " + stub.uploadDir);
    }

    // ---- HTTP ----

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestURI().getPath().substring(PREFIX.length());
            byte[] body = exchange.getRequestBody().readAllBytes();
            MultipartForm form = MultipartForm.parse(exchange.getRequestHeaders().getFirst("Content-Type"), body);
            Object reply;
            synchronized (this) {
                switch (method) {
                    case "GetLogin":
                        reply = getLogin(form);
                        break;
                    case "GetDownload":
                        reply = getDownload(form);
                        break;
                    case "UploadData":
                        reply = uploadData(form);
                        break;
                    default:
                        send(exchange, 404, "text/plain; charset=utf-8", "Unknown method: " + method);
                        return;
                }
            }
            send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(reply));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e));
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int code, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, Object> reply(String status, String message) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("Status", status);
        reply.put("Message", message);
        return reply;
    }

    // ---- methods ----

    /** Form fields: username, password (the app also sends APKVer and IMEI, not checked). */
    private Map<String, Object> getLogin(MultipartForm form) {
        String userName = form.field("username");
        for (User user : users) {
            if (user.UserName.equals(userName)) {
                if (!user.Password.equals(form.field("password"))) {
                    return reply("0", "Wrong password.");
                }
                SignUp signUp = new SignUp();
                signUp.UserID = user.UserID;
                signUp.FullName = user.FullName;
                signUp.Mobile = user.Mobile;
                signUp.Title = user.Title;
                Map<String, Object> reply = reply("1", "Login successful.");
                reply.put("Data", List.of(signUp));
                return reply;
            }
        }
        return reply("0", "Unknown user name.");
    }

    /** Form field: UserID. */
    private Map<String, Object> getDownload(MultipartForm form) {
        User user = findUser(form.field("UserID"));
        if (user == null) {
            return reply("0", "Unknown user.");
        }
        Download data = new Download();
        data.GramPanchayat = user.GramPanchayat;
        data.ReliefCases = pending(user, "REC", user.ReliefCases);
        data.RejectedCases = pending(user, "RJC", user.RejectedCases);
        Map<String, Object> reply = reply("1", "Downloaded " + data.GramPanchayat.size() + " gram panchayats, "
                + data.ReliefCases.size() + " relief cases and " + data.RejectedCases.size() + " rejected cases.");
        reply.put("Data", data);
        return reply;
    }

    /**
     * Form fields: UserID, CaseID and the verification fields; files under SignaturePath and
     * PhotoPath. Rejected-case uploads carry a Departmentplan field and relief-case uploads do
     * not, so that field decides which of the user's lists the CaseID is looked up in.
     */
    private Map<String, Object> uploadData(MultipartForm form) {
        User user = findUser(form.field("UserID"));
        if (user == null) {
            return reply("0", "Unknown user.");
        }
        boolean rejected = form.fields.containsKey("Departmentplan");
        String kind = rejected ? "RJC" : "REC";
        String label = rejected ? "rejected case" : "relief case";
        String caseId = form.field("CaseID");
        Case found = null;
        for (Case c : rejected ? user.RejectedCases : user.ReliefCases) {
            if (c.CaseID.equals(caseId)) {
                found = c;
            }
        }
        if (found == null) {
            return reply("0", "Unknown " + label + " " + caseId + ".");
        }
        String key = user.UserID + "/" + kind + "/" + caseId;
        if (uploaded.contains(key)) {
            return reply("0", "The " + label + " " + caseId + " is already uploaded.");
        }
        try {
            Path dir = Files.createDirectories(uploadDir.resolve(user.UserID + "-" + kind + "-" + caseId));
            Files.writeString(dir.resolve("fields.json"), GSON.toJson(form.fields));
            int n = 0;
            for (MultipartForm.FilePart file : form.files) {
                String base = file.fileName.substring(Math.max(file.fileName.lastIndexOf('/'), file.fileName.lastIndexOf('\\')) + 1);
                Files.write(dir.resolve(file.name + "-" + (++n) + "-" + base), file.content);
            }
        } catch (IOException e) {
            return reply("0", "Could not store the upload: " + e.getMessage());
        }
        uploaded.add(key);
        return reply("1", "The " + label + " " + caseId + " is uploaded with " + form.files.size() + " files.");
    }

    private User findUser(String userId) {
        for (User user : users) {
            if (String.valueOf(user.UserID).equals(userId == null ? null : userId.trim())) {
                return user;
            }
        }
        return null;
    }

    private List<Case> pending(User user, String kind, List<Case> cases) {
        List<Case> result = new ArrayList<>();
        for (Case c : cases) {
            if (!uploaded.contains(user.UserID + "/" + kind + "/" + c.CaseID)) {
                result.add(c);
            }
        }
        return result;
    }
}
