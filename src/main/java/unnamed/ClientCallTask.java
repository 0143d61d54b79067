package unnamed;

/**
 * A call that the ads client answers: remotely, through the client's API, or by a fallback.
 */
public abstract class ClientCallTask {
    public abstract Object runFallback();

    public abstract Object runOnClient(ClientApi clientApi);

    public abstract Object runRemote();
}
