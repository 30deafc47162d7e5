/**
 * Wraps a raw native address as an opaque handle, and getCPtr yields that address, with null
 * mapped to 0.
 */
public class SWIGTYPE_p_f_p_q_const__wchar_t__p_wchar_t {
  private transient long swigCPtr;
  
  protected SWIGTYPE_p_f_p_q_const__wchar_t__p_wchar_t(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }
  
  protected SWIGTYPE_p_f_p_q_const__wchar_t__p_wchar_t() {
    swigCPtr = 0;
  }
  
  protected static long getCPtr(SWIGTYPE_p_f_p_q_const__wchar_t__p_wchar_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
}
