package androidx.databinding;

/**
 * The app-wide mapper that DataBindingUtil creates: it hands each layout on to the app's own
 * mapper, which collects the library mappers it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.elnotix.cleaner.DataBinderMapperImpl());
  }
}
