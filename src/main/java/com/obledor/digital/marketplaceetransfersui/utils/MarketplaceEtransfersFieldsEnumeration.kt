/*
 * Gathers the string keys for contact, address, security, transfer, remittance, document, sender
 * and recipient fields, plus the status labels Success, Info, Error and Warning. Callers read
 * field to get the exact key string. Some strings repeat across constants, so the constant name
 * alone does not guarantee a unique key.
 */
package com.obledor.digital.marketplaceetransfersui.utils

enum class MarketplaceEtransfersFieldsEnumeration(val field: String) {
    NAME("Name"),
    EMAIL("Email"),
    PHONE_NUMBER("PhoneNumber"),
    /**
     * These three hold the same strings as the matching AvailableRules constants.
     */
    CAN_EDIT("CanEdit"),
    CAN_DELETE("CanDelete"),
    CAN_VIEW_DETAIL("CanViewDetail"),
    /**
     * Differs from CONTACT_ID only by the case of its first letter.
     */
    CONTACT_ID_KEY("contactId"),
    CONTACT_NAME("ContactName"),
    PHONE("Phone"),
    QUESTION("Question"),
    ANSWER("Answer"),
    RE_ANSWER("ReAnswer"),
    /**
     * The display key is DisplayContactAccountNumber, while the picker constant below carries the
     * plain AccountNumber key.
     */
    ACCOUNT_NUMBER("DisplayContactAccountNumber"),
    ACCOUNT_NUMBER_PICKER("AccountNumber"),
    ACCOUNT_ID_PICKER("AccountId"),
    ADDRESS1("Address1"),
    ADDRESS2("Address2"),
    TOWN_CITY("City"),
    PROVINCE_STATE("Province"),
    POSTAL_CODE("PostalCode"),
    COUNTRY("Country"),
    AUTODEPOSIT_ID_KEY("autodepositId"),
    TRANSFER_METHOD("TransferMethod"),
    AMOUNT("Amount"),
    CONTACT_ID("ContactId"),
    MESSAGE("Message"),
    INVOICE_DUE_DATE("InvoiceDueDate"),
    INVOICE_EXPIRY_DATE("InvoiceExpiryDate"),
    INVOICE_NUMBER("InvoiceNumber"),
    DESCRIPTION("Description"),
    /**
     * A literal display text rather than a field name.
     */
    MORE_99_ITEMS("99+"),
    START_DATE("StartDate"),
    END_DATE("EndDate"),
    REASON("Reason"),
    SUCCESS("Success"),
    INFO("Info"),
    ERROR("Error"),
    WARNING("Warning"),
    ADDRESS_DETAILS("AddressDetails"),
    SECURITY_DETAILS_INPUT("SecurityDetailsInput"),
    SECURITY_DETAILS_QUESTION("SecurityQuestion"),
    SECURITY_DETAILS_ANSWER("SecurityAnswer"),
    SECURITY_DETAILS_RE_ANSWER("SecurityReAnswer"),
    REMITTANCE_DETAILS("RemittanceDetails"),
    DOCUMENT_TYPE("DocumentType"),
    DOCUMENT_NUMBER("DocumentNumber"),
    DOCUMENT_AMOUNT("DocumentAmount"),
    DOCUMENT_DESCRIPTION("DocumentDescription"),
    DOCUMENT_ISSUE_DATE("DocumentIssueDate"),
    SENDER_NAME("SenderName"),
    SENDER_EMAIL("SenderEmail"),
    SENDER_ADDRESS1("SenderAddressLineOne"),
    SENDER_ADDRESS2("SenderAddressLineTwo"),
    SENDER_COUNTRY("SenderCountry"),
    SENDER_PROVINCE("SenderProvince"),
    SENDER_TOWN_CITY("SenderCity"),
    SENDER_POSTAL_CODE("SenderPostalCode"),
    RECIPIENT_NAME("RecipientName"),
    RECIPIENT_EMAIL("RecipientEmail"),
    RECIPIENT_ADDRESS1("RecipientAddressLineOne"),
    RECIPIENT_ADDRESS2("RecipientAddressLineTwo"),
    RECIPIENT_COUNTRY("RecipientCountry"),
    RECIPIENT_PROVINCE("RecipientProvince"),
    RECIPIENT_TOWN_CITY("RecipientCity"),
    RECIPIENT_POSTAL_CODE("RecipientPostalCode"),
    /**
     * Holds the same string, Message, as MESSAGE above, so both constants refer to one key.
     */
    ACCEPT_MONEY_MESSAGE("Message"),
    DECLINE_MONEY_REASON("DeclineReason"),
    FULFILL_MESSAGE("FulfillMessage")
}
