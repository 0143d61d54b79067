package unnamed;

public class AdapterException extends AdException {
    public AdapterException(Throwable cause) {
        super(cause);
    }
}
