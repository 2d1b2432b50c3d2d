/*
 * Maps a branches reply: ResponseObject carries the shared envelope, and the Result key holds a
 * ResponseBranchesResult whose Branches array becomes an ArrayList of Branch objects. The outer
 * toString calls the inner toString, which in turn prints the list through each Branch's own
 * toString.
 */
package com.obledor.android.core.model.network.response.branches;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.branches.Branch;
import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResponseBranches extends ResponseObject implements Serializable {
    @SerializedName("Result")
    private ResponseBranchesResult result;

    public ResponseBranches(ErrorObj error, List<ApiMessages> messages, Boolean status,
                            MetaInfoObj metaInfo, String requestId, ResponseBranchesResult result) {
        super(error, messages, status, metaInfo, requestId);
        this.result = result;
    }

    public ResponseBranchesResult getResult() {
        return result;
    }

    public void setResult(ResponseBranchesResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ResponseBranches{" +
                "result=" + result +
                '}';
    }

    /**
     * Inner rather than static nested, so building one outside JSON binding needs an existing
     * ResponseBranches instance.
     */
    public class ResponseBranchesResult extends ResponseResultObject implements Serializable {

        /**
         * Declared as ArrayList, not List, so any list passed to the constructor or setter must be
         * an ArrayList.
         */
        @SerializedName("Branches")
        private ArrayList<Branch> listBranches;

        public ResponseBranchesResult(List<ExtendedPropertie> extendedProperties, ArrayList<Branch> listBranches) {
            super(extendedProperties);
            this.listBranches = listBranches;
        }

        /**
         * Returns the stored list itself, so changes made by the caller show up in this object; it
         * is null when the reply had no Branches key.
         */
        public ArrayList<Branch> getListBranches() {
            return listBranches;
        }

        public void setListBranches(ArrayList<Branch> listBranches) {
            this.listBranches = listBranches;
        }

        @Override
        public String toString() {
            return "ResponseBranchesResult{" +
                    "listBranches=" + listBranches +
                    '}';
        }
    }
}
