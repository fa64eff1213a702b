/**
 * Stand-in for the app's API server: the files it serves under baseUrl + "files/<name>" — uploads
 * and Base64 images stored in a per-run temp dir, and the seed's pictures, video and update package,
 * generated at start.
 */
package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.Comparator;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Stream;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class FileStore {

    /** Stored paths start with this; Request.url makes them absolute. */
    static final String URL_PREFIX = "files/";

    private final Path dir;
    private final AtomicInteger sequence = new AtomicInteger(1);

    FileStore() {
        try {
            dir = Files.createTempDirectory("stubserver-files-");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The directory holding this run's files. */
    public Path dir() {
        return dir;
    }

    /** The bytes of a served file, or null when there is none by that name. */
    public byte[] read(String name) {
        if (!isSafe(name)) {
            return null;
        }
        Path file = dir.resolve(name);
        try {
            return Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
        } catch (IOException e) {
            return null;
        }
    }

    /** Stores bytes under a new name built from the original one; returns the new name. */
    String store(String originalName, byte[] data) {
        String name = sequence.getAndIncrement() + "-" + safeName(originalName);
        write(name, data);
        return name;
    }

    /** Stores a Base64 image (as the app sends photos inline); returns "files/<name>", or "" when empty. */
    String storeBase64(String base64, String baseName) {
        if (Util.isEmpty(base64)) {
            return "";
        }
        String data = base64.contains(",") ? base64.substring(base64.indexOf(',') + 1) : base64;
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(data);
        } catch (IllegalArgumentException e) {
            throw new ApiError("图片格式错误");
        }
        return URL_PREFIX + store(baseName + extensionOf(bytes), bytes);
    }

    /** Makes the file a seed path names ("files/x.png", ".mp4", ".apk"), unless it exists. */
    void generate(String seedPath) {
        String name = seedPath.substring(URL_PREFIX.length());
        if (!isSafe(name) || Files.exists(dir.resolve(name))) {
            return;
        }
        String lower = name.toLowerCase();
        if (lower.endsWith(".png")) {
            write(name, png(96, 96, 0x3F51B5 ^ (name.hashCode() & 0x7F7F7F)));
        } else if (lower.endsWith(".apk")) {
            write(name, zip("AndroidManifest.txt", "社区服务 更新包 " + name));
        } else if (lower.endsWith(".mp4")) {
            write(name, mp4Header());
        } else {
            write(name, name.getBytes(StandardCharsets.UTF_8));
        }
    }

    void deleteAll() {
        try (Stream<Path> files = Files.walk(dir)) {
            files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        } catch (IOException ignored) {
            // the temp dir is gone already
        }
    }

    static String contentType(String name) {
        String lower = name.toLowerCase();
        if (lower.endsWith(".png")) {
            return "image/png";
        }
        if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        if (lower.endsWith(".mp4")) {
            return "video/mp4";
        }
        if (lower.endsWith(".apk")) {
            return "application/vnd.android.package-archive";
        }
        return "application/octet-stream";
    }

    /** A solid-colour RGB PNG. */
    static byte[] png(int width, int height, int rgb) {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < height; y++) {
            raw.write(0); // filter: none
            for (int x = 0; x < width; x++) {
                raw.write((rgb >> 16) & 0xff);
                raw.write((rgb >> 8) & 0xff);
                raw.write(rgb & 0xff);
            }
        }
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflate = new DeflaterOutputStream(idat)) {
            raw.writeTo(deflate);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        byte[] header = new byte[13];
        putInt(header, 0, width);
        putInt(header, 4, height);
        header[8] = 8; // bit depth
        header[9] = 2; // colour type RGB
        chunk(out, "IHDR", header);
        chunk(out, "IDAT", idat.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] len = new byte[4];
        putInt(len, 0, data.length);
        out.write(len, 0, 4);
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        out.write(typeBytes, 0, 4);
        out.write(data, 0, data.length);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        byte[] sum = new byte[4];
        putInt(sum, 0, (int) crc.getValue());
        out.write(sum, 0, 4);
    }

    private static void putInt(byte[] b, int at, int v) {
        b[at] = (byte) (v >>> 24);
        b[at + 1] = (byte) (v >>> 16);
        b[at + 2] = (byte) (v >>> 8);
        b[at + 3] = (byte) v;
    }

    private static byte[] zip(String entry, String text) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry(entry));
            zip.write(text.getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** An MP4 file-type box only: enough to be recognised as MP4, no frames to play. */
    private static byte[] mp4Header() {
        byte[] box = new byte[24];
        putInt(box, 0, 24);
        System.arraycopy("ftypisom".getBytes(StandardCharsets.US_ASCII), 0, box, 4, 8);
        putInt(box, 12, 0x200);
        System.arraycopy("isommp41".getBytes(StandardCharsets.US_ASCII), 0, box, 16, 8);
        return box;
    }

    private static String extensionOf(byte[] bytes) {
        if (bytes.length > 3 && (bytes[0] & 0xff) == 0x89 && bytes[1] == 'P') {
            return ".png";
        }
        if (bytes.length > 2 && (bytes[0] & 0xff) == 0xff && (bytes[1] & 0xff) == 0xd8) {
            return ".jpg";
        }
        return ".bin";
    }

    private void write(String name, byte[] data) {
        try {
            Files.write(dir.resolve(name), data);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static boolean isSafe(String name) {
        return !Util.isEmpty(name) && !name.contains("/") && !name.contains("\\") && !name.contains("..");
    }

    /** A name of ASCII letters, digits, "_" and "-" plus the original extension. */
    private static String safeName(String original) {
        String base = Util.isEmpty(original) ? "file" : original;
        base = base.substring(Math.max(base.lastIndexOf('/'), base.lastIndexOf('\\')) + 1);
        int dot = base.lastIndexOf('.');
        String stem = (dot > 0 ? base.substring(0, dot) : base).replaceAll("[^A-Za-z0-9_-]+", "_");
        String ext = dot > 0 ? base.substring(dot).replaceAll("[^A-Za-z0-9.]", "") : "";
        // a name of other scripts only (e.g. Chinese) keeps just its extension
        return (stem.replace("_", "").isEmpty() ? "file" : stem) + ext;
    }
}
