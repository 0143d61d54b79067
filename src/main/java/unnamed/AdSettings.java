package unnamed;

public interface AdSettings {
}
