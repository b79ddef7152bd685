/*
 * Starts the replacement server (PhotoServer) alone, on the address of the setting photoeditor.server.url
 * (default http://127.0.0.1:18765), and keeps it running until the process ends. Given a file name, it writes
 * the config the app ships (src/main/assets/sparkle_config.dat) to that file instead.
 */
package server;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

public final class ServerMain {
    public static void main(String[] args) throws IOException {
        if (args.length == 1) {
            Files.write(Path.of(args[0]), Packs.bundledConfig());
            return;
        }
        PhotoServer server = PhotoServer.start();
        System.out.println("Replacement server listening on port " + server.port());
    }
}
