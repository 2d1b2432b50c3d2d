package androidx.databinding;

/**
 * The program's data binding mapper, in the form the data binding compiler gives it: the class
 * DataBindingUtil loads by this name. It adds the app module's mapper,
 * com.obledor.digital.DataBinderMapperImpl; MergedDataBinderMapper.addMapper then adds its
 * collectDependencies() chain, which lists every module's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.obledor.digital.DataBinderMapperImpl());
  }
}
