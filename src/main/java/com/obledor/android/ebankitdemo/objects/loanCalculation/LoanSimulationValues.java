/*
 * Holds the six numbers of a loan simulation as boxed values, so Java serialization can carry them
 * as one object. It has no JSON mapping and no logic beyond getters, setters and a toString that
 * lists every field.
 */
package com.obledor.android.ebankitdemo.objects.loanCalculation;

import java.io.Serializable;

public class LoanSimulationValues implements Serializable
{

	/**
	 * Fixed, so objects written before a compatible change to the fields can still be read back;
	 * change it only when old serialized copies must be rejected.
	 */
	private static final long serialVersionUID = -6766769909791002712L;

	/**
	 * Money values are Float, so they can be null and keep only about seven significant digits;
	 * for example 1234567.89 is stored as 1234567.875 and prints as 1234567.9.
	 */
	private Float loanAmount;
	private Float collateralValue;
	private Integer loanDuration;
	private Float initialPayment;
	private Float gracePayment;
	private Float ballonPayment;

	public LoanSimulationValues(Float loanAmount, Float collateralValue, Integer loanDuration, Float initialPayment, Float gracePayment, Float ballonPayment)
	{
		this.loanAmount = loanAmount;
		this.collateralValue = collateralValue;
		this.loanDuration = loanDuration;
		this.initialPayment = initialPayment;
		this.gracePayment = gracePayment;
		this.ballonPayment = ballonPayment;
	}

	public Float getBallonPayment()
	{
		return ballonPayment;
	}

	public Float getCollateralValue()
	{
		return collateralValue;
	}

	public Float getGracePayment()
	{
		return gracePayment;
	}

	public Float getInitialPayment()
	{
		return initialPayment;
	}

	public Float getLoanAmount()
	{
		return loanAmount;
	}

	public Integer getLoanDuration()
	{
		return loanDuration;
	}

	public void setBallonPayment(Float ballonPayment)
	{
		this.ballonPayment = ballonPayment;
	}

	public void setCollateralValue(Float collateralValue)
	{
		this.collateralValue = collateralValue;
	}

	public void setGracePayment(Float gracePayment)
	{
		this.gracePayment = gracePayment;
	}

	public void setInitialPayment(Float initialPayment)
	{
		this.initialPayment = initialPayment;
	}

	public void setLoanAmount(Float loanAmount)
	{
		this.loanAmount = loanAmount;
	}

	public void setLoanDuration(Integer loanDuration)
	{
		this.loanDuration = loanDuration;
	}

	@Override
	public String toString()
	{
		return "LoanSimulationValues{" +
				"loanAmount=" + loanAmount +
				", collateralValue=" + collateralValue +
				", loanDuration=" + loanDuration +
				", initialPayment=" + initialPayment +
				", gracePayment=" + gracePayment +
				", ballonPayment=" + ballonPayment +
				'}';
	}
}
