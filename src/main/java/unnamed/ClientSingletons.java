/*
 * One shared instance whose Flags return a Flag's value straight from the Flag itself.
 */
package unnamed;

public final class ClientSingletons {
    public static final ClientSingletons instance = new ClientSingletons();
    public final Flags flags = new Flags();

    public static final class Flags {
        public <T> T get(Flag<T> flag) {
            return flag.value;
        }
    }
}
