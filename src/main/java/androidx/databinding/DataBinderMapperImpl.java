package androidx.databinding;

/**
 * The program's data binding mapper, in the form the data binding compiler gives it: the class
 * DataBindingUtil loads by this name. It adds the mapper of the top module compiled so far;
 * MergedDataBinderMapper.addMapper then adds that mapper's collectDependencies() chain
 * (com.obledor.digital.ebankitcoreui -> com.obledor.digital.ebankitcomponentsui and
 * androidx.databinding.library.baseAdapters). Once the app module joins, its mapper
 * com.obledor.digital.DataBinderMapperImpl, whose dependencies list every module's mapper, takes
 * this place.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.obledor.digital.ebankitcoreui.DataBinderMapperImpl());
  }
}
