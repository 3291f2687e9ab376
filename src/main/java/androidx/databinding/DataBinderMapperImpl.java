package androidx.databinding;

/**
 * The root mapper that DataBindingUtil loads (what the data-binding compiler writes for an app).
 * It adds each package's mapper; a mapper also brings the ones its collectDependencies names.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.ralbenex.commonbase.DataBinderMapperImpl());
    addMapper(new com.ralbenex.commont.DataBinderMapperImpl());
    addMapper(new com.ralbenex.freepainting.DataBinderMapperImpl());
  }
}
