package unnamed;

public class AdLoaderTask {
    public final AdViewManager loader;

    public AdLoaderTask(AdViewManager loader) {
        this.loader = loader;
    }
}
