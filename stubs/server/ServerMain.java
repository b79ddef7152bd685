/*
 * Starts the replacement server (PhotoServer) alone, on the address of the setting photoeditor.server.url
 * (default http://127.0.0.1:18765), and keeps it running until the process ends.
 */
package server;

import java.io.IOException;

public final class ServerMain {
    public static void main(String[] args) throws IOException {
        PhotoServer server = PhotoServer.start();
        System.out.println("Replacement server listening on port " + server.port());
    }
}
