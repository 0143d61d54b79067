package unnamed;

/**
 * Immutable pair of ints, first and last, fixed at construction.
 */
public class SteppedIntRange {
    public final int first;
    public final int last;

    public SteppedIntRange(int first, int last) {
        this.first = first;
        this.last = last;
    }
}
