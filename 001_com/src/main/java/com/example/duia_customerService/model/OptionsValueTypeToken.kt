/*
 * Supplies the OptionsValue type that Gson needs when Options.option parses JSON.
 */
package com.example.duia_customerService.model

import com.google.gson.reflect.TypeToken

class OptionsValueTypeToken : TypeToken<OptionsValue>() {
}
