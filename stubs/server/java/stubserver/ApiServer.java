/**
 * Stand-in for the app's API server (the real one can't be had): a small HTTP server on 127.0.0.1
 * that answers every endpoint the app calls from an in-memory state loaded from seed.json.
 * Tests: {@code ApiServer server = ApiServer.start(0); ... server.baseUrl() ... server.stop();}
 * By hand: {@code java -cp <classes>:<gson> stubserver.ApiServer [port]} (default 8080).
 */
package stubserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ApiServer {

    /** System property naming the seed file; relative paths are taken from the working dir. */
    public static final String SEED_PROPERTY = "stubserver.seed";
    public static final String DEFAULT_SEED = "stubs/server/seed.json";

    private final HttpServer http;
    private final ExecutorService executor;
    private final FileStore files;
    private final String baseUrl;
    private final boolean logRequests;
    private volatile ServerState state;
    private volatile Router router;

    private ApiServer(int port, boolean logRequests) throws IOException {
        this.logRequests = logRequests;
        files = new FileStore();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        reset();
        http.createContext("/", exchange -> router.handle(exchange));
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.start();
    }

    /** Starts over from the seed: a fresh state (tests call this before each test). */
    public void reset() {
        Seed seed = Seed.load(seedPath());
        for (String path : seed.filePaths) {
            files.generate(path);
        }
        ServerState state = new ServerState(seed);
        Router router = new Router(state, baseUrl, logRequests);
        new AccountApi(state, files).register(router);
        new HomeApi(state).register(router);
        new ResidenceApi(state).register(router);
        new DoorApi(state).register(router);
        new VisitorApi(state).register(router);
        new RepairApi(state).register(router);
        new NoticeApi(state).register(router);
        new PayApi(state).register(router);
        new ServiceApi(state, files).register(router);
        new AdApi(state, files).register(router);
        new ShopApi(state).register(router);
        new FileApi(state, files).register(router);
        this.state = state;
        this.router = router;
    }

    /** Starts a server on the port (0 = any free port), bound to 127.0.0.1. */
    public static ApiServer start(int port) {
        return start(port, false);
    }

    private static ApiServer start(int port, boolean logRequests) {
        try {
            return new ApiServer(port, logRequests);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static Path seedPath() {
        return Paths.get(System.getProperty(SEED_PROPERTY, DEFAULT_SEED));
    }

    /** "http://127.0.0.1:<port>/". */
    public String baseUrl() {
        return baseUrl;
    }

    public ServerState state() {
        return state;
    }

    /** The files served under baseUrl + "files/" (uploads and generated seed pictures). */
    public FileStore files() {
        return files;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
        files.deleteAll();
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        ApiServer server = start(port, true);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("API server running at " + server.baseUrl());
        System.out.println("Seed accounts: see " + seedPath() + " (verification codes are printed here as [SMS] lines)");
        new CountDownLatch(1).await();
    }
}
