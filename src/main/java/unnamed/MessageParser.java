/*
 * Generic marker with no methods; LiteMessage.DefaultParser implements it.
 */
package unnamed;

public interface MessageParser<T> {
}
