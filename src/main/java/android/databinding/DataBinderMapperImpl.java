package android.databinding;

/** Stand-in for the merged mapper the data binding compiler generates per app; DataBindingUtil instantiates it. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.edu.owlclass.mobile.DataBinderMapperImpl());
    }
}
