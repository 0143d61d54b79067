package unnamed;

/**
 * Callbacks for a changed page range and for a newly selected page.
 */
public interface PageChangeListener {
  void rangeChange(int paramInt1, int paramInt2);
  
  void selected(int paramInt);
}
