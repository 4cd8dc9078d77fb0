package android.databinding;

/** Stand-in for the interface the data binding compiler generates per app: every binding adapter here is static, so it has no getters. */
public interface DataBindingComponent {
}
