// Stands in for the androidx.databinding runtime library (not served): the app-level mapper that
// the data binding compiler generates in this package. It merges the app module's mapper (which
// brings in the mappers it depends on), named by class so this runtime also builds on its own.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.pelnoren.bkfire.club.app.DataBinderMapperImpl");
    }
}
