/*
 * Single-method callback that receives an integer position and returns nothing.
 */
package unnamed;

public interface PositionCallback {
    void onPosition(int position);
}
