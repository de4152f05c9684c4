package androidx.databinding;

/**
 * The app's merged mapper, which DataBindingUtil instantiates by this name. It adds the app
 * module's mapper; MergedDataBinderMapper adds that mapper's dependencies in turn.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.torravia.DataBinderMapperImpl());
  }
}
