package androidx.databinding;

/**
 * The program's data binding mapper, in the form the data binding compiler gives it: the class
 * DataBindingUtil loads by this name. It adds the mappers of the top modules compiled so far;
 * MergedDataBinderMapper.addMapper then adds each mapper's collectDependencies() chain
 * (com.obledor.digital.ebankitcoreui -> com.obledor.digital.ebankitcomponentsui and
 * androidx.databinding.library.baseAdapters). Once the app module joins, its mapper
 * com.obledor.digital.DataBinderMapperImpl, whose dependencies list every module's mapper, takes
 * this place.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.obledor.digital.ebankitcoreui.DataBinderMapperImpl());
    addMapper(new com.obledor.digital.ebankitpublishingui.DataBinderMapperImpl());
    addMapper(new com.obledor.digital.ebankitsecuremessagesui.DataBinderMapperImpl());
    addMapper(new com.obledor.digital.ebankitaccountopeningui.DataBinderMapperImpl());
    addMapper(new com.obledor.digital.ebankitbaseui.DataBinderMapperImpl());
    addMapper(new com.obledor.digital.marketplacebaseui.DataBinderMapperImpl());
    addMapper(new com.obledor.digital.ebankitapiauthenticationui.DataBinderMapperImpl());
    addMapper(new com.obledor.digital.ebankitonboardingui.DataBinderMapperImpl());
    addMapper(new com.obledor.digital.ebankituisamples.DataBinderMapperImpl());
    addMapper(new com.obledor.digital.marketplacecoreui.DataBinderMapperImpl());
    addMapper(new com.obledor.digital.marketplaceChequesCore.DataBinderMapperImpl());
    addMapper(new com.obledor.digital.marketplaceBillPaymentsCore.DataBinderMapperImpl());
    addMapper(new com.obledor.digital.marketplaceChequesUI.DataBinderMapperImpl());
    addMapper(new com.obledor.digital.marketplaceBillPaymentsUI.DataBinderMapperImpl());
    addMapper(new com.obledor.digital.ebankitaccountgroupsui.DataBinderMapperImpl());
    addMapper(new com.obledor.digital.marketplaceetransfersui.DataBinderMapperImpl());
  }
}
