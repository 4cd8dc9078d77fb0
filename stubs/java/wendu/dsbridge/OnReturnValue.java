// Stand-in for DSBridge's wendu.dsbridge.OnReturnValue (not served): the answer of a JavaScript handler.
package wendu.dsbridge;

public interface OnReturnValue<T> {
    void onValue(T retValue);
}
