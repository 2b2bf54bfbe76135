/*
 * Fixed set of document categories; the client's upload query carries the constant's name, while
 * libelle holds a lowercase label.
 */
package com.brarivan.document.client.model.structure;

public enum DocumentFlux {

  AUTH("auth"), MERCHANT("merchant"), CUSTOMER("customer"), TRANSACTION("transaction"), KYC("kyc");

  private String libelle;

  DocumentFlux(final String libelle) {
    this.libelle = libelle;
  }

  public String getLibelle() {
    return this.libelle;
  }
}
