/**
 * Opaque handle that holds the address of a native long long pointer.
 */
public class SWIGTYPE_p_long_long {
  private transient long swigCPtr;
  
  protected SWIGTYPE_p_long_long(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }
  
  protected SWIGTYPE_p_long_long() {
    swigCPtr = 0;
  }
  
  /**
   * A null handle yields address 0 rather than throwing.
   */
  protected static long getCPtr(SWIGTYPE_p_long_long obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
}
