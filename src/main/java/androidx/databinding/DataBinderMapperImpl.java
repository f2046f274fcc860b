package androidx.databinding;

/**
 * The mapper DataBindingUtil instantiates by name: it hands every lookup to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.zennenor.empoweredtls.DataBinderMapperImpl());
  }
}
