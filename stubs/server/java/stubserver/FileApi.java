/** Stand-in for the app's API server: image upload (multipart) and serving stored files by URL. */
package stubserver;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

final class FileApi {

    private final ServerState s;
    private final FileStore files;

    FileApi(ServerState s, FileStore files) {
        this.s = s;
        this.files = files;
    }

    void register(Router r) {
        r.postOpen("iuser/uploadImage", this::upload);
        r.getOpenPrefix(FileStore.URL_PREFIX, this::serve);
    }

    /**
     * Parts file (URL-encoded name), code (org_code), type (repair_report, guest_invitation,
     * user_photo, feed_back) → msg = URL-encoded file URL, data and filename = the stored name.
     */
    private Object upload(Request q) {
        Multipart.Part file = q.parts.get("file");
        if (file == null || file.data.length == 0) {
            throw new ApiError("请选择文件");
        }
        String name = files.store(file.filename, file.data);
        Records.Upload u = new Records.Upload();
        u.name = name;
        u.originalName = file.filename;
        u.code = q.parts.containsKey("code") ? q.parts.get("code").text() : "";
        u.type = q.parts.containsKey("type") ? q.parts.get("type").text() : "";
        u.size = file.data.length;
        u.create_time = Util.now();
        s.uploads.add(u);
        try {
            return Reply.upload(URLEncoder.encode(q.url(FileStore.URL_PREFIX + name), "UTF-8"), name);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** GET files/<name>. */
    private Object serve(Request q) {
        String name = q.path.substring(FileStore.URL_PREFIX.length());
        byte[] bytes = files.read(name);
        return bytes == null ? Reply.notFound() : Reply.file(FileStore.contentType(name), bytes);
    }
}
