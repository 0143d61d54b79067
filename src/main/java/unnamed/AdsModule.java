package unnamed;

public interface AdsModule {
}
