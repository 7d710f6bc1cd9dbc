package stub;

/**
 * Stand-in for the app's own server (AppUrl's newapi.service.example and service.example): users,
 * balances and content in memory, seeded from seed.json.
 */
public final class AppApi implements StubServer.Area {
    @Override
    public void register(StubServer server) {
    }
}
