/*
 * A call with three paths: a fallback, a run on a ClientApi, or a remote run.
 */
package unnamed;

public abstract class ClientCallTask {
    public abstract Object runFallback();

    public abstract Object runOnClient(ClientApi clientApi);

    public abstract Object runRemote();
}
