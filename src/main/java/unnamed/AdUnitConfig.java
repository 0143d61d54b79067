package unnamed;

public interface AdUnitConfig {
}
