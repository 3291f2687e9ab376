package androidx.databinding;

/**
 * The root mapper that DataBindingUtil loads (what the data-binding compiler writes for an app).
 * It adds each package's mapper; a mapper also brings the ones its collectDependencies names.
 * The app's mapper is added by class name, so it joins once it is built.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.ralbenex.commonbase.DataBinderMapperImpl());
    addMapper(new com.ralbenex.commont.DataBinderMapperImpl());
    addMapper("com.ralbenex.freepainting.DataBinderMapperImpl");
  }
}
