/*
 * Holds a user's main and alternative alias together with the standard response fields passed to
 * BaseOutput. Both aliases are stored exactly as given, with no checks, so either may be null or
 * empty. The setters let them be changed after construction.
 */
package com.obledor.android.core.model.output.changeOmnichannelCode;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.output.BaseOutput;

import java.util.HashMap;
import java.util.List;

public class AllUserAliasOutput extends BaseOutput {

    private String mainAlias;
    private String alternativeAlias;

    /**
     * Argument order matters: mainAlias comes before alternativeAlias. Both are plain strings, so
     * swapping them still compiles without warning.
     */
    public AllUserAliasOutput(ErrorObj error, String status, List<ExtendedPropertie> extendedPropertie, HashMap<String, List<String>> headers, String mainAlias, String alternativeAlias) {
        super(error, status, extendedPropertie, headers);

        this.mainAlias = mainAlias;
        this.alternativeAlias = alternativeAlias;
    }

    public String getAlternativeAlias() {
        return alternativeAlias;
    }

    public String getMainAlias() {
        return mainAlias;
    }

    public void setAlternativeAlias(String alternativeAlias) {
        this.alternativeAlias = alternativeAlias;
    }

    public void setMainAlias(String mainAlias) {
        this.mainAlias = mainAlias;
    }

    @Override
    public String toString() {
        return "AllUserAliasOutput{" +
                "mainAlias='" + mainAlias + '\'' +
                ", alternativeAlias='" + alternativeAlias + '\'' +
                '}';
    }
}
