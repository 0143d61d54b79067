/*
 * A marker interface that declares no methods; ActivityModule holds one.
 */
package unnamed;

public interface ActivityFactory {
}
