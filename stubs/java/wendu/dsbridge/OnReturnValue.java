// Stand-in for DSBridge's OnReturnValue (not served): receives the value a JavaScript handler returns.
package wendu.dsbridge;

public interface OnReturnValue<T> {
    void onValue(T retValue);
}
