package unnamed;

public interface AdapterListener {
}
