/*
 * SteppedIntRange built from a first and last value, adding nothing else.
 */
package unnamed;

public class ClosedIntRange extends SteppedIntRange {
    public ClosedIntRange(int first, int last) {
        super(first, last);
    }
}
