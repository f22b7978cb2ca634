package mallserver;

/** Test fixture: server state that the seed lacks and that no screen of the app sets up. */
public final class MallFixture {

    private MallFixture() {
    }

    /** Makes a user the owner of a corporation, so that user can ship its orders. */
    public static void giveCorporation(MallServer server, String corporationId, String userId) {
        synchronized (server.store) {
            server.store.corporations.get(corporationId).addProperty("customer_id", userId);
        }
    }

    /** Publishes a new app version on the server, as its operator would. */
    public static void publishVersion(MallServer server, String version) {
        synchronized (server.store) {
            server.store.version.addProperty("version", version);
        }
    }
}
