package unnamed;

/**
 * Callbacks for a changed page range and for a newly selected page.
 */
public interface PageChangeListener {
  default void rangeChange(int paramInt1, int paramInt2) {
  }
  
  void onSelected(int paramInt);
}
