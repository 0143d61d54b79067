/*
 * Page callbacks: onSelected must be implemented, and rangeChange does nothing by default.
 */
package unnamed;

public interface PageChangeListener {
  default void rangeChange(int first, int last) {
  }
  
  void onSelected(int position);
}
