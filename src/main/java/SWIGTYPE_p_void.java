/**
 * Typed wrapper for a raw native void pointer, as passed to memmove and cdata.
 */
public class SWIGTYPE_p_void {
  private transient long swigCPtr;
  
  /**
   * Holds a raw native address; nothing here releases it.
   */
  protected SWIGTYPE_p_void(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }
  
  /**
   * A wrapper made this way holds a zero pointer.
   */
  protected SWIGTYPE_p_void() {
    swigCPtr = 0;
  }
  
  protected static long getCPtr(SWIGTYPE_p_void obj) {
    // Null maps to a zero pointer.
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
}
