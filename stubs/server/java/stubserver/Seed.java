/** Stand-in for the app's API server: the shape of seed.json (read once at start with Gson). */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

final class Seed {

    Records.WeChat wechat;
    Records.AppVersion appVersion;
    List<Records.Province> province = new ArrayList<>();
    List<Records.Village> villages = new ArrayList<>();
    List<Records.Resident> residents = new ArrayList<>();
    List<Records.Door> doors = new ArrayList<>();
    List<Records.Advert> adverts = new ArrayList<>();
    List<Records.AppButton> appButtons = new ArrayList<>();
    List<Records.NoticeType> noticeTypes = new ArrayList<>();
    List<Records.Notice> notices = new ArrayList<>();
    List<Records.CodeName> housekeeperTypes = new ArrayList<>();
    List<Records.Housekeeper> housekeepers = new ArrayList<>();
    List<Records.RepairCategory> repairCategories = new ArrayList<>();
    List<Records.Repair> repairs = new ArrayList<>();
    List<Records.PayType> payTypes = new ArrayList<>();
    List<Records.PayNotice> payNotices = new ArrayList<>();
    List<Records.CodeName> inviteTypes = new ArrayList<>();
    List<Records.CodeName> feedbackTypes = new ArrayList<>();
    List<Records.AdSpace> adSpaces = new ArrayList<>();
    List<Records.Product> products = new ArrayList<>();

    /** Every "files/..." path the seed names (the server generates these files). */
    transient Set<String> filePaths = new TreeSet<>();

    static Seed load(Path path) {
        String text;
        try {
            text = new String(Files.readAllBytes(path), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException("cannot read seed " + path.toAbsolutePath(), e);
        }
        JsonElement tree = JsonParser.parseString(text);
        Seed seed = Util.GSON.fromJson(tree, Seed.class);
        seed.filePaths = new TreeSet<>();
        collectFilePaths(tree, seed.filePaths);
        if (seed.appVersion != null) {
            seed.filePaths.add(seed.appVersion.url);
        }
        return seed;
    }

    private static void collectFilePaths(JsonElement e, Set<String> out) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> child : e.getAsJsonObject().entrySet()) {
                collectFilePaths(child.getValue(), out);
            }
        } else if (e.isJsonArray()) {
            for (JsonElement child : e.getAsJsonArray()) {
                collectFilePaths(child, out);
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()
                && e.getAsString().startsWith(FileStore.URL_PREFIX)) {
            out.add(e.getAsString());
        }
    }
}
