/*
 * Models the reply to a loan simulation request as Gson reads it. The outer ResponseLoanSimulation
 * adds one "Result" member to the shared envelope fields it passes to ResponseObject. The nested
 * ResponseLoanSimulationResult carries rates, cost totals, two flags, three LoanSetupExpenses
 * lists and the LoanSimulationPayment rows. Nothing is computed here: each field holds exactly
 * what Gson read from the key in its @SerializedName, or what a constructor or setter stored.
 * Totals and payment rows therefore agree only as far as the server made them agree.
 */
package com.obledor.android.core.model.network.response.loans.loanSimulation;


import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.objects.loans.loanSimulation.LoanSetupExpenses;
import com.obledor.android.core.model.network.objects.loans.loanSimulation.LoanSimulationPayment;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResponseLoanSimulation extends ResponseObject implements Serializable {

    /**
     * Fixed stream version for Java serialization; changing it makes previously written objects
     * unreadable.
     */
    private static final long serialVersionUID = -1670230772851805653L;
    /**
     * Filled from the JSON key "Result"; stays null when that key is absent, so getResult() can
     * return null.
     */
    @SerializedName("Result")
    private ResponseLoanSimulationResult result;

    /**
     * Hands the envelope fields to ResponseObject unchanged and stores result by reference.
     */
    public ResponseLoanSimulation(ErrorObj error, List<ApiMessages> messages, MetaInfoObj metaInfo, String id, String opName, ProgressObj progress, Boolean status, String transactionId, ResponseLoanSimulationResult result) {
        super(error, messages, metaInfo, id, opName, progress, status, transactionId);
        this.result = result;
    }

    public ResponseLoanSimulationResult getResult() {
        return result;
    }

    public void setResult(ResponseLoanSimulationResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // Prints only result, not the envelope fields from ResponseObject; a null result shows as
        // result=null.
        return "ResponseLoanSimulation{" +
                "result=" + result +
                '}';
    }

    /**
     * Non-static inner class: each instance keeps a hidden reference to its enclosing
     * ResponseLoanSimulation, so direct construction needs outer.new
     * ResponseLoanSimulationResult(...). Writing one with Java serialization also writes that
     * enclosing object.
     */
    public class ResponseLoanSimulationResult extends ResponseResultObject implements Serializable {
        private static final long serialVersionUID = -2811685716942542064L;
        /**
         * Rates and amounts are boxed Float, so each is null when its key is missing or JSON null.
         * Arithmetic such as getNominalInterestRate() * 2 then unboxes null and throws
         * NullPointerException.
         */
        @SerializedName("NominalInterestRate")
        private Float nominalInterestRate;
        @SerializedName("MarginValue")
        private Float marginValue;
        @SerializedName("EffectiveAnnualRate")
        private Float effectiveAnnualRate;
        @SerializedName("GlobalEffectiveAnnualRate")
        private Float globalEffectiveAnnualRate;
        /**
         * Stored as the text received; nothing here checks its format.
         */
        @SerializedName("InterestRateId")
        private String interestRateId;
        @SerializedName("TotalTaxValue")
        private Float totalTaxValue;
        @SerializedName("TotalFeeValue")
        private Float totalFeeValue;
        @SerializedName("TotalOtherDebitValue")
        private Float totalOtherDebitValue;
        @SerializedName("TotalFixedCostValue")
        private Float totalFixedCostValue;
        @SerializedName("TotalInterestValue")
        private Float totalInterestValue;
        @SerializedName("TotalPrincipalValue")
        private Float totalPrincipalValue;
        @SerializedName("OverallLoanValue")
        private Float overallLoanValue;
        /**
         * Kept as received text; no check against a set of allowed values happens in this class.
         */
        @SerializedName("RateCalculationMode")
        private String rateCalculationMode;
        /**
         * Both flags are primitive, so they cannot be null and read false when their keys are
         * absent.
         */
        @SerializedName("InterestOnlyPeriodAccumulation")
        private boolean interestOnlyPeriodAccumulation;
        /**
         * Gson matches the annotation string "TaxIncludedinPayment", not the field name. The field
         * and its accessors can be renamed freely, but the string must match the server key letter
         * for letter.
         */
        @SerializedName("TaxIncludedinPayment")
        private boolean taxIncludeDinPayment;
        @SerializedName("TaxRate")
        private Float taxRate;
        /**
         * Boxed Integer, so null when the key is absent; unboxing it into an int then throws.
         */
        @SerializedName("AnnualInterestRateBase")
        private Integer annualInterestRateBase;
        /**
         * The three expense lists share the LoanSetupExpenses element type and differ only by JSON
         * key. They are declared as ArrayList, so a constructor or setter caller must pass that
         * concrete type rather than any List.
         */
        @SerializedName("LoanSetupExpenses")
        private ArrayList<LoanSetupExpenses> loanSetupExpenses;
        @SerializedName("LoanFirstTransferExpenses")
        private ArrayList<LoanSetupExpenses> loanFirstTransferExpenses;
        @SerializedName("LoanPaymentExpenses")
        private ArrayList<LoanSetupExpenses> loanPaymentExpenses;
        /**
         * One LoanSimulationPayment per row in the server's order; null when "LoanPayments" is
         * absent, not an empty list.
         */
        @SerializedName("LoanPayments")
        private ArrayList<LoanSimulationPayment> loanPayments;

        /**
         * Parameters follow field declaration order, with extendedProperties going to
         * ResponseResultObject. Lists and boxed values are stored by reference, so later changes a
         * caller makes to a passed list show through the getters.
         */
        public ResponseLoanSimulationResult(List<ExtendedPropertie> extendedProperties, Float nominalInterestRate, Float marginValue, Float effectiveAnnualRate, Float globalEffectiveAnnualRate, String interestRateId, Float totalTaxValue, Float totalFeeValue, Float totalOtherDebitValue, Float totalFixedCostValue, Float totalInterestValue, Float totalPrincipalValue, Float overallLoanValue, String rateCalculationMode, boolean interestOnlyPeriodAccumulation, boolean taxIncludeDinPayment, Float taxRate, Integer annualInterestRateBase, ArrayList<LoanSetupExpenses> loanSetupExpenses, ArrayList<LoanSetupExpenses> loanFirstTransferExpenses, ArrayList<LoanSetupExpenses> loanPaymentExpenses, ArrayList<LoanSimulationPayment> loanPayments) {
            super(extendedProperties);
            this.nominalInterestRate = nominalInterestRate;
            this.marginValue = marginValue;
            this.effectiveAnnualRate = effectiveAnnualRate;
            this.globalEffectiveAnnualRate = globalEffectiveAnnualRate;
            this.interestRateId = interestRateId;
            this.totalTaxValue = totalTaxValue;
            this.totalFeeValue = totalFeeValue;
            this.totalOtherDebitValue = totalOtherDebitValue;
            this.totalFixedCostValue = totalFixedCostValue;
            this.totalInterestValue = totalInterestValue;
            this.totalPrincipalValue = totalPrincipalValue;
            this.overallLoanValue = overallLoanValue;
            this.rateCalculationMode = rateCalculationMode;
            this.interestOnlyPeriodAccumulation = interestOnlyPeriodAccumulation;
            this.taxIncludeDinPayment = taxIncludeDinPayment;
            this.taxRate = taxRate;
            this.annualInterestRateBase = annualInterestRateBase;
            this.loanSetupExpenses = loanSetupExpenses;
            this.loanFirstTransferExpenses = loanFirstTransferExpenses;
            this.loanPaymentExpenses = loanPaymentExpenses;
            this.loanPayments = loanPayments;
        }

        public Integer getAnnualInterestRateBase() {
            return annualInterestRateBase;
        }

        public Float getEffectiveAnnualRate() {
            return effectiveAnnualRate;
        }

        public Float getGlobalEffectiveAnnualRate() {
            return globalEffectiveAnnualRate;
        }

        public String getInterestRateId() {
            return interestRateId;
        }

        /**
         * Returns the stored list itself, so adding or removing rows through it changes this
         * object.
         */
        public ArrayList<LoanSimulationPayment> getLoanPayments() {
            return loanPayments;
        }

        public ArrayList<LoanSetupExpenses> getLoanSetupExpenses() {
            return loanSetupExpenses;
        }

        public Float getMarginValue() {
            return marginValue;
        }

        public Float getNominalInterestRate() {
            return nominalInterestRate;
        }

        public Float getOverallLoanValue() {
            return overallLoanValue;
        }

        public String getRateCalculationMode() {
            return rateCalculationMode;
        }

        public Float getTaxRate() {
            return taxRate;
        }

        public Float getTotalFeeValue() {
            return totalFeeValue;
        }

        public Float getTotalFixedCostValue() {
            return totalFixedCostValue;
        }

        public Float getTotalInterestValue() {
            return totalInterestValue;
        }

        public Float getTotalOtherDebitValue() {
            return totalOtherDebitValue;
        }

        public Float getTotalPrincipalValue() {
            return totalPrincipalValue;
        }

        public Float getTotalTaxValue() {
            return totalTaxValue;
        }

        public boolean isInterestOnlyPeriodAccumulation() {
            return interestOnlyPeriodAccumulation;
        }

        /**
         * The accessor name follows the field name, not the JSON key.
         */
        public boolean isTaxIncludeDinPayment() {
            return taxIncludeDinPayment;
        }

        public void setAnnualInterestRateBase(Integer annualInterestRateBase) {
            this.annualInterestRateBase = annualInterestRateBase;
        }

        public void setEffectiveAnnualRate(Float effectiveAnnualRate) {
            this.effectiveAnnualRate = effectiveAnnualRate;
        }

        public void setGlobalEffectiveAnnualRate(Float globalEffectiveAnnualRate) {
            this.globalEffectiveAnnualRate = globalEffectiveAnnualRate;
        }

        public void setInterestOnlyPeriodAccumulation(boolean interestOnlyPeriodAccumulation) {
            this.interestOnlyPeriodAccumulation = interestOnlyPeriodAccumulation;
        }

        public void setInterestRateId(String interestRateId) {
            this.interestRateId = interestRateId;
        }

        /**
         * Replaces the list reference; the previous list object is not altered.
         */
        public void setLoanPayments(ArrayList<LoanSimulationPayment> loanPayments) {
            this.loanPayments = loanPayments;
        }

        public void setLoanSetupExpenses(ArrayList<LoanSetupExpenses> loanSetupExpenses) {
            this.loanSetupExpenses = loanSetupExpenses;
        }

        public void setMarginValue(Float marginValue) {
            this.marginValue = marginValue;
        }

        public void setNominalInterestRate(Float nominalInterestRate) {
            this.nominalInterestRate = nominalInterestRate;
        }

        public void setOverallLoanValue(Float overallLoanValue) {
            this.overallLoanValue = overallLoanValue;
        }

        public void setRateCalculationMode(String rateCalculationMode) {
            this.rateCalculationMode = rateCalculationMode;
        }

        public void setTaxIncludeDinPayment(boolean taxIncludeDinPayment) {
            this.taxIncludeDinPayment = taxIncludeDinPayment;
        }

        public void setTaxRate(Float taxRate) {
            this.taxRate = taxRate;
        }

        public void setTotalFeeValue(Float totalFeeValue) {
            this.totalFeeValue = totalFeeValue;
        }

        public void setTotalFixedCostValue(Float totalFixedCostValue) {
            this.totalFixedCostValue = totalFixedCostValue;
        }

        public void setTotalInterestValue(Float totalInterestValue) {
            this.totalInterestValue = totalInterestValue;
        }

        public void setTotalOtherDebitValue(Float totalOtherDebitValue) {
            this.totalOtherDebitValue = totalOtherDebitValue;
        }

        public void setTotalPrincipalValue(Float totalPrincipalValue) {
            this.totalPrincipalValue = totalPrincipalValue;
        }

        public void setTotalTaxValue(Float totalTaxValue) {
            this.totalTaxValue = totalTaxValue;
        }

        @Override
        public String toString() {
            // Only interestRateId and rateCalculationMode are quoted. StringBuilder.append writes
            // "null" for null references, so a null interestRateId prints as
            // interestRateId='null', the same as the text null. A Float of 3.5 prints as
            // nominalInterestRate=3.5. Each list prints through ArrayList.toString, which calls
            // toString on every element.
            return new StringBuilder("ResponseLoanSimulationResult{nominalInterestRate=")
                    .append(nominalInterestRate).append(", marginValue=").append(marginValue)
                    .append(", effectiveAnnualRate=").append(effectiveAnnualRate).append(", globalEffectiveAnnualRate=")
                    .append(globalEffectiveAnnualRate).append(", interestRateId='").append(interestRateId)
                    .append("', totalTaxValue=").append(totalTaxValue).append(", totalFeeValue=").append(totalFeeValue)
                    .append(", totalOtherDebitValue=").append(totalOtherDebitValue).append(", totalFixedCostValue=")
                    .append(totalFixedCostValue).append(", totalInterestValue=").append(totalInterestValue)
                    .append(", totalPrincipalValue=").append(totalPrincipalValue).append(", overallLoanValue=")
                    .append(overallLoanValue).append(", rateCalculationMode='").append(rateCalculationMode)
                    .append("', interestOnlyPeriodAccumulation=").append(interestOnlyPeriodAccumulation)
                    .append(", taxIncludeDinPayment=").append(taxIncludeDinPayment).append(", taxRate=").append(taxRate)
                    .append(", annualInterestRateBase=").append(annualInterestRateBase).append(", loanSetupExpenses=")
                    .append(loanSetupExpenses).append(", loanFirstTransferExpenses=").append(loanFirstTransferExpenses)
                    .append(", loanPaymentExpenses=").append(loanPaymentExpenses).append(", loanPayments=").append(loanPayments).append('}').toString();
        }
    }
}
