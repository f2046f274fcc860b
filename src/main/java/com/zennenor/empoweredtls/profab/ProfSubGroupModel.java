/*
 * Declares an empty model class with no fields or methods.
 */
package com.zennenor.empoweredtls.profab;

public class ProfSubGroupModel {

}
